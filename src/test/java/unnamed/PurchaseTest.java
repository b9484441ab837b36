package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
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

    static String serverUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        // A free port, so that other runs holding the default one do not clash; the native config reads server.url.
        serverUrl = System.getProperty("server.url");
        System.setProperty("server.url", "http://127.0.0.1:" + AppServer.start(0) + "/");
    }

    /** Stops the server and gives server.url back its value from before, for the tests that follow. */
    @AfterClass
    public static void stopServer() {
        AppServer.stop();
        if (serverUrl == null) {
            System.clearProperty("server.url");
        } else {
            System.setProperty("server.url", serverUrl);
        }
    }


    static Activity click(AppStart app, Activity from, int id) {
        AppStart.tap(from.findViewById(id));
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

    /** The shown texts of a row, in order, as the user reads them. */
    static String reads(View view) {
        if (view instanceof TextView) {
            return view.isShown() ? ((TextView) view).getText().toString() : "";
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(' ').append(reads(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString().trim().replaceAll(" +", " ");
    }

    /**
     * Each shown text of the row, as drawn on the screen, stands out from the row's ground: the
     * WCAG contrast of its darkest pixel is 4.5 or more.
     */
    static void assertReadable(Activity activity, View row) {
        View root = AppStart.layout(activity);
        Bitmap screen = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        int[] at = new int[2];
        row.getLocationInWindow(at);
        assertReadable(screen, luminance(screen.getPixel(at[0] + 1, at[1] + 1)), row);
    }

    static void assertReadable(Bitmap screen, double ground, View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            double best = 0;
            for (int x = at[0]; x < at[0] + view.getWidth(); x++) {
                for (int y = at[1]; y < at[1] + view.getHeight(); y++) {
                    double text = luminance(screen.getPixel(x, y));
                    best = Math.max(best, (Math.max(text, ground) + 0.05) / (Math.min(text, ground) + 0.05));
                }
            }
            assertTrue(((TextView) view).getText() + ": " + best, best >= 4.5);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            assertReadable(screen, ground, ((ViewGroup) view).getChildAt(i));
        }
    }

    static int ground(View row) {
        return ((BitmapDrawable) row.getBackground()).getBitmap().getPixel(0, 0);
    }

    static double luminance(int color) {
        double[] weights = {0.2126, 0.7152, 0.0722};
        double sum = 0;
        for (int i = 0; i < 3; i++) {
            double c = (color >> (16 - 8 * i) & 255) / 255.0;
            sum += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return sum;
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
        // Each subscription row reads the stand-in's price of its product, with its unit once.
        assertEquals("Save 98% 12 months US$4.99 $1/week", reads(purchase.findViewById(R.id.layTwelveMonths)));
        assertEquals("6 months US$4.99 $1/week", reads(purchase.findViewById(R.id.laySixMonths)));
        assertEquals("1 month $2/week", reads(purchase.findViewById(R.id.layOneMonths)));
        assertEquals("1 week US$4.99", reads(purchase.findViewById(R.id.layOneWeeks)));
        for (String line : new String[]{"US$4.99 per year, billed yearly", "US$4.99 every 6 months",
                "US$4.99 per month, billed monthly", "US$4.99 per week, billed weekly"}) {
            assertTrue(line, shows(root, line));
        }

        // Buying launches the in-app flow; the stand-in answers unpaid and the code's message shows.
        AppStart.tap(purchase.findViewById(R.id.btnPurchase));
        AppStart.idle(1000);
        assertEquals("launchPurchaseFlow: inapp product_id_ad_free ONE_TIME", lastFlow());
        assertTrue(shows(root, "Billing is not available."));
        assertEquals(View.GONE, purchase.findViewById(R.id.laySuccessOneTimePurchased).getVisibility());

        // The subscription button launches the chosen plan's flow (the yearly one by default).
        AppStart.tap(purchase.findViewById(R.id.btnSubsPurchase));
        AppStart.idle(1000);
        assertEquals("launchPurchaseFlow: subs product_id_twelve_monthly BASE_PLAN", lastFlow());

        // Restore finds nothing.
        AppStart.tap(purchase.findViewById(R.id.txtViewRestorePurchase));
        AppStart.idle(1000);
        assertTrue(shows(root, "There is nothing to restore."));
        assertFalse(AppPreferences.getInstance().isProUser());

        // With a subscription stored (by this test's own call), the button manages it in the store.
        String json = "{\"productId\":\"product_id_twelve_monthly\",\"purchaseTime\":1,\"autoRenewing\":true}";
        AppPreferences.getInstance().setPurchaseJson(new Gson().toJson(new Purchase(json, "")));
        AppStart.tap(purchase.findViewById(R.id.btnSubsPurchase));
        assertEquals("https://play.google.com/store/account/subscriptions?sku=product_id_twelve_monthly&package=com.businesscardmaker",
                shadowOf(purchase).getNextStartedActivity().getDataString());
        AppPreferences.getInstance().setPurchaseJson("");

        // The twelve-month row reads well selected (the default) and, once six months is chosen, unselected.
        View twelve = purchase.findViewById(R.id.layTwelveMonths);
        View six = purchase.findViewById(R.id.laySixMonths);
        int selected = ground(twelve);
        assertNotEquals(selected, ground(six));
        assertReadable(purchase, twelve);
        AppStart.idle(1000);
        AppStart.tap(six);
        assertEquals(selected, ground(six));
        assertReadable(purchase, twelve);
        assertReadable(purchase, six);
    }
}
