/*
 * Robolectric tests, running against AppStart.WithServer's server, that check pro features for an
 * unpaid user. A pro card and the watermark must each start the purchase screen, and
 * assertPurchaseScreen checks the intent they produce. A stored purchase is kept after a failed
 * purchase query only while its period has not ended.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;
import com.businesscardmaker.R;
import com.google.gson.Gson;
import com.ui.AppStart;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.NEWBusinessCardMainActivity;
import com.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/** Pro gates stay closed for an unpaid user: each one leads to the purchase screen, or clears a lapsed purchase. */
@RunWith(RobolectricTestRunner.class)
public class ProGatesTest extends AppStart.WithServer {

    /** The purchase screen intent the activity started, with its come_from. */
    static void assertPurchaseScreen(Activity from, String comeFrom) {
        // getNextStartedActivity pops the oldest queued start, so any earlier start that was not
        // consumed would be checked in place of the one expected.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(BaseFragmentActivity.class.getName(), next.getComponent().getClassName());
        // The purchase screen is BaseFragmentActivity with fragment 3, and come_from is read from
        // the nested "bundle" extra.
        assertEquals(3, next.getIntExtra(BaseFragmentActivity.EXTRA_FRAGMENT_SIGNUP, 0));
        assertEquals(comeFrom, next.getBundleExtra("bundle").getString("come_from"));
    }

    @Test
    public void proCardOpensThePurchaseScreen() {
        AppStart app = new AppStart();
        Activity home = app.launch(SplashActivity.class, NEWBusinessCardMainActivity.class, 40);
        BusinessCardMainActivity browser = (BusinessCardMainActivity) app.start(BusinessCardMainActivity.class,
                new Intent(home, BusinessCardMainActivity.class).putExtra("catalog_id", 102));
        CardFragment cards = (CardFragment) browser.pagerAdapter.currentFragment;
        // Waits until the fragment has loaded catalog 102 with cards; the layout call that follows
        // creates the view holders the tap needs.
        assertTrue(AppStart.waitFor(() -> cards.catalogId == 102 && !cards.cards.isEmpty()));
        AppStart.layout(browser);
        for (int i = 0; i < cards.cards.size(); i++) {
            // getIsFree() of 0 marks a pro card; only the first one is tapped, and the test fails
            // if the catalog has none.
            if (cards.cards.get(i).getIsFree() == 0) {
                AppStart.tap(cards.recyclerView.findViewHolderForAdapterPosition(i).itemView);
                AppStart.idle(100);
                assertPurchaseScreen(browser, "pro_card");
                return;
            }
        }
        throw new AssertionError("no pro card in catalog 102");
    }

    @Test
    public void watermarkStaysAsTheCodeDecidesAndOpensThePurchaseScreen() throws Exception {
        Activity editor = EditorLoadTest.fromStart(new AppStart(), "card_1003.json");
        // Drains every queued start so that the watermark's start is the next one read.
        while (shadowOf(editor).getNextStartedActivity() != null) {
            // the user guide shown on the first start
        }
        View watermark = editor.findViewById(R.id.layWaterMark);
        // The expected visibility follows AppConstants.ENABLED, and the tap is tried only when the
        // watermark shows.
        assertEquals(AppConstants.ENABLED ? View.GONE : View.VISIBLE, watermark.getVisibility());
        if (watermark.isShown()) {
            AppStart.tap(watermark);
            assertPurchaseScreen(editor, "water_mark");
        }
    }

    /** A stored purchase the test writes itself, as the app stores one (Gson of the Purchase). */
    static void storePurchase(String productId, long purchaseTime) throws Exception {
        // A minimal purchase JSON with purchaseState 0, wrapped with an empty signature.
        String json = "{\"productId\":\"" + productId + "\",\"purchaseTime\":" + purchaseTime + ",\"purchaseState\":0}";
        AppPreferences.getInstance().setPurchaseJson(new Gson().toJson(new Purchase(json, "")));
        AppPreferences.getInstance().setPurchased(true);
    }

    @Test
    public void storedSubscriptionCountsOnlyUntilItsPeriodEnds() throws Exception {
        NEWBusinessCardMainActivity home = (NEWBusinessCardMainActivity) new AppStart()
                .launch(SplashActivity.class, NEWBusinessCardMainActivity.class, 40);
        long now = System.currentTimeMillis();

        // A monthly product bought 40 days ago is past a month, so the failed query clears the
        // purchased flag.
        storePurchase("product_id_monthly", now - TimeUnit.DAYS.toMillis(40));
        home.onQueryPurchasesFailed(3, "", 1, SyncTrigger.AUTO_SYNC);
        assertFalse(AppPreferences.getInstance().isPurchased());

        // The same 40-day age is within a twelve-month period, so the flag stays set.
        storePurchase("product_id_twelve_monthly_old", now - TimeUnit.DAYS.toMillis(40));
        home.onQueryPurchasesFailed(3, "", 1, SyncTrigger.AUTO_SYNC);
        assertTrue(AppPreferences.getInstance().isPurchased());
        // Cleared so that later tests start as an unpaid user.
        NEWBusinessCardMainActivity.clearPurchase();
    }
}
