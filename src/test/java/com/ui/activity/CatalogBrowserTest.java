package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.ui.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;
import unnamed.CardFragment;
import unnamed.CardModel;
import unnamed.CatalogItem;

/**
 * The catalog browser as home opens it (a category's name): a tab per stored catalog with the
 * tapped one selected, its cards in a CardFragment; a free card opens its preview, a pro card
 * the purchase screen for an unpaid user.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogBrowserTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.start(AppServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        AppServer.stop();
    }

    static int indexOf(java.util.List<?> catalogs, int catalogId) {
        for (int i = 0; i < catalogs.size(); i++) {
            if (((CatalogItem) catalogs.get(i)).getCatalogId() == catalogId) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aCategoryOpensItsTabWhereFreeCardsOpenAndProCardsAskForPurchase() {
        AppStart app = new AppStart();
        NEWBusinessCardMainActivity home = (NEWBusinessCardMainActivity) app.launch(SplashActivity.class,
                NEWBusinessCardMainActivity.class, 40);
        int row = indexOf(home.categoryItems, 102);
        ViewGroup category = (ViewGroup) home.categoryList.findViewHolderForAdapterPosition(row).itemView;
        category.getChildAt(0).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(102, open.getIntExtra("catalog_id", -1));

        BusinessCardMainActivity browser = (BusinessCardMainActivity) app.start(BusinessCardMainActivity.class, open);
        assertEquals(2, browser.tabs.getTabCount());
        int tab = indexOf(browser.catalogs, 102);
        assertEquals(tab, browser.tabs.getSelectedTabPosition());
        assertEquals(tab, browser.viewPager.getCurrentItem());
        CardFragment cards = (CardFragment) browser.pagerAdapter.currentFragment;
        assertEquals(102, cards.catalogId);
        assertEquals(2, cards.cards.size());
        assertEquals(1, (int) cards.cards.get(0).getIsFree());
        assertEquals(0, (int) cards.cards.get(1).getIsFree());

        for (int i = 0; i < cards.cards.size(); i++) {
            CardModel card = cards.cards.get(i);
            cards.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent next = HomeTest.started(browser, card.getIsFree() == 0 ? BaseFragmentActivity.class : EditActivity.class);
            assertNotNull(next);
            if (card.getIsFree() == 0) {
                assertEquals(3, next.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
                assertEquals("pro_card", next.getBundleExtra("bundle").getString("come_from"));
            } else {
                assertEquals((int) card.getJsonId(), new com.google.gson.Gson().fromJson(
                        next.getStringExtra("json_obj"), CardModel.class).getJsonId().intValue());
            }
            AppStart.idle(600);
        }
    }
}
