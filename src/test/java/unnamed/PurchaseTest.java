package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.businesscardmaker.R;
import com.google.gson.Gson;
import com.ui.AppStart;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.NEWBusinessCardMainActivity;
import com.ui.activity.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import server.AppServer;

/** The purchase screen, reached from home -> settings -> premium, for an unpaid user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PurchaseTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // A free port, so that other runs holding the default one do not clash; the native config reads server.url.
        System.setProperty("server.url", "http://127.0.0.1:" + AppServer.start(0) + "/");
    }

    @AfterClass
    public static void stopServer() {
        AppServer.stop();
        System.setProperty("server.url", "http://127.0.0.1:" + AppServer.DEFAULT_PORT + "/");
    }

    static Activity click(AppStart app, Activity from, int id) {
        from.findViewById(id).performClick();
        AppStart.idle(300);
        Intent next = shadowOf(from).getNextStartedActivity();
        return app.start(next.getComponent().getClassName(), next);
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static String lastFlow() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BillingManager");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void settingsOpenThePurchaseScreenWhichStaysUnpaid() throws Exception {
        AppStart app = new AppStart();
        Activity home = app.launch(SplashActivity.class, NEWBusinessCardMainActivity.class, 40);
        Activity settings = click(app, home, R.id.btnSetting);
        Activity purchase = click(app, settings, R.id.btnPremium);
        assertEquals(3, purchase.getIntent().getIntExtra(BaseFragmentActivity.EXTRA_FRAGMENT_SIGNUP, 0));
        AppStart.idle(1500);
        AppStart.screenshot(purchase, "purchase");
        View root = purchase.getWindow().getDecorView();

        // The products BillingManager queried: the configured ids, their prices and the code's labels.
        assertTrue(BillingManager.getInstance().productDetailsMap.keySet().containsAll(List.of(
                "product_id_ad_free", "product_id_weekly", "product_id_monthly", "product_id_six_monthly",
                "product_id_twelve_monthly", "product_id_weekly_old", "product_id_twelve_monthly_old")));
        assertTrue(shows(root, "Buy for US$4.99"));
        assertTrue(shows(root, "$29.99 per year, billed yearly"));
        assertTrue(shows(root, "$1.99 per week, billed weekly"));

        // Buying launches the in-app flow; the stand-in answers unpaid and the code's message shows.
        purchase.findViewById(R.id.btnPurchase).performClick();
        AppStart.idle(1000);
        assertEquals("launchPurchaseFlow: inapp product_id_ad_free ONE_TIME", lastFlow());
        assertTrue(shows(root, "Billing is not available."));
        assertEquals(View.GONE, purchase.findViewById(R.id.laySuccessOneTimePurchased).getVisibility());

        // The subscription button launches the chosen plan's flow (the yearly one by default).
        purchase.findViewById(R.id.btnSubsPurchase).performClick();
        AppStart.idle(1000);
        assertEquals("launchPurchaseFlow: subs product_id_twelve_monthly BASE_PLAN", lastFlow());

        // Restore finds nothing.
        purchase.findViewById(R.id.txtViewRestorePurchase).performClick();
        AppStart.idle(1000);
        assertTrue(shows(root, "There is nothing to restore."));
        assertFalse(AppPreferences.getInstance().isProUser());

        // With a subscription stored (by this test's own call), the button manages it in the store.
        String json = "{\"productId\":\"product_id_twelve_monthly\",\"purchaseTime\":1,\"autoRenewing\":true}";
        AppPreferences.getInstance().setPurchaseJson(new Gson().toJson(new Purchase(json, "")));
        purchase.findViewById(R.id.btnSubsPurchase).performClick();
        assertEquals("https://play.google.com/store/account/subscriptions?sku=product_id_twelve_monthly&package=com.businesscardmaker",
                shadowOf(purchase).getNextStartedActivity().getDataString());
        AppPreferences.getInstance().setPurchaseJson("");
    }
}
