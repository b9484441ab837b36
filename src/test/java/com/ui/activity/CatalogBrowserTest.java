package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.businesscardmaker.R;

import com.ui.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.CardFragment;
import unnamed.CardModel;
import unnamed.CatalogItem;

/**
 * The catalog browser as home opens it (a category's name): a tab per stored catalog with the
 * tapped one selected, its cards in a CardFragment; a free card opens its preview, a pro card
 * the purchase screen for an unpaid user.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogBrowserTest extends AppStart.WithServer {

    static int indexOf(java.util.List<?> catalogs, int catalogId) {
        for (int i = 0; i < catalogs.size(); i++) {
            if (((CatalogItem) catalogs.get(i)).getCatalogId() == catalogId) {
                return i;
            }
        }
        return -1;
    }

    /** Home's row of the catalog as shown now: a sync round that ends reloads the list in another order. */
    static ViewGroup row(NEWBusinessCardMainActivity home, int catalogId) {
        RecyclerView.ViewHolder holder = home.categoryList.findViewHolderForAdapterPosition(indexOf(home.categoryItems, catalogId));
        return holder == null ? null : (ViewGroup) holder.itemView;
    }

    /** Home's category name, tapped: the catalog browser it opens. */
    public static BusinessCardMainActivity browse(AppStart app, NEWBusinessCardMainActivity home, int catalogId) {
        AppStart.waitFor(() -> indexOf(home.categoryItems, catalogId) >= 0);
        home.categoryList.scrollToPosition(indexOf(home.categoryItems, catalogId));
        AppStart.idle(300);
        AppStart.waitFor(() -> row(home, catalogId) != null);
        AppStart.tap(row(home, catalogId).getChildAt(0));
        BusinessCardMainActivity browser = (BusinessCardMainActivity) app.start(BusinessCardMainActivity.class,
                HomeTest.started(home, BusinessCardMainActivity.class));
        // the pager makes the tapped catalog's page the current one once it has laid out
        AppStart.layout(browser);
        AppStart.waitFor(() -> browser.pagerAdapter.currentFragment instanceof CardFragment
                && ((CardFragment) browser.pagerAdapter.currentFragment).catalogId == catalogId);
        return browser;
    }

    /** From the start: home, the catalog's category, then its card with this id; the screen the card opens. */
    public static Intent openCard(AppStart app, int catalogId, int jsonId, Class<? extends Activity> opens) {
        NEWBusinessCardMainActivity home = (NEWBusinessCardMainActivity) app.launch(SplashActivity.class,
                NEWBusinessCardMainActivity.class, 40);
        BusinessCardMainActivity browser = browse(app, home, catalogId);
        CardFragment cards = (CardFragment) browser.pagerAdapter.currentFragment;
        for (int i = 0; i < cards.cards.size(); i++) {
            if (cards.cards.get(i).getJsonId() == jsonId) {
                cards.recyclerView.scrollToPosition(i);
                AppStart.idle(300);
                AppStart.tap(cards.recyclerView.findViewHolderForAdapterPosition(i).itemView);
                return HomeTest.started(browser, opens);
            }
        }
        throw new AssertionError("no card " + jsonId + " in catalog " + catalogId);
    }

    /** Waits until the image view shows a decoded image (a placeholder or nothing does not count). */
    public static boolean showsImage(ImageView view) {
        return AppStart.waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aCategoryOpensItsTabWhereFreeCardsOpenAndProCardsAskForPurchase() {
        AppStart app = new AppStart();
        NEWBusinessCardMainActivity home = (NEWBusinessCardMainActivity) app.launch(SplashActivity.class,
                NEWBusinessCardMainActivity.class, 40);
        assertTrue(AppStart.waitFor(() -> {
            ViewGroup shown = row(home, 102);
            RecyclerView strip = shown == null ? null : (RecyclerView) shown.getChildAt(1);
            RecyclerView.ViewHolder tile = strip == null ? null : strip.findViewHolderForAdapterPosition(0);
            return tile != null && ((ImageView) tile.itemView.findViewById(R.id.frontCard)).getDrawable() instanceof BitmapDrawable;
        }));
        BusinessCardMainActivity browser = browse(app, home, 102);
        assertEquals(102, browser.getIntent().getIntExtra("catalog_id", -1));
        assertEquals(4, browser.tabs.getTabCount());
        int tab = indexOf(browser.catalogs, 102);
        assertEquals(tab, browser.tabs.getSelectedTabPosition());
        assertEquals(tab, browser.viewPager.getCurrentItem());
        CardFragment cards = (CardFragment) browser.pagerAdapter.currentFragment;
        assertEquals(102, cards.catalogId);
        assertEquals(2, cards.cards.size());
        assertEquals(1, cards.cards.stream().filter(card -> card.getIsFree() == 0).count());

        for (int i = 0; i < cards.cards.size(); i++) {
            CardModel card = cards.cards.get(i);
            View tile = cards.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            assertTrue(showsImage(tile.findViewById(R.id.frontCard)));
            AppStart.tap(tile);
            Intent next = HomeTest.started(browser, card.getIsFree() == 0 ? BaseFragmentActivity.class : EditActivity.class);
            assertNotNull(next);
            if (card.getIsFree() == 0) {
                assertEquals(3, next.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
                assertEquals("pro_card", next.getBundleExtra("bundle").getString("come_from"));
            } else {
                assertEquals((int) card.getJsonId(), next.getIntExtra("json_id", 0));
                EditActivity preview = (EditActivity) app.start(EditActivity.class, next);
                assertTrue(showsImage(preview.sampleImgView));
            }
            AppStart.idle(600);
        }
    }
}
