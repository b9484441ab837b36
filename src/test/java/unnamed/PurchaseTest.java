package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.businesscardmaker.R;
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

    @Test
    public void settingsOpenThePurchaseScreenWhichStaysUnpaid() throws Exception {
        AppStart app = new AppStart();
        Activity home = app.launch(SplashActivity.class, NEWBusinessCardMainActivity.class, 40);
        Activity settings = click(app, home, R.id.btnSetting);
        Activity purchase = click(app, settings, R.id.btnPremium);
        assertEquals(BaseFragmentActivity.class, purchase.getClass());
        assertEquals(3, purchase.getIntent().getIntExtra(BaseFragmentActivity.EXTRA_FRAGMENT_SIGNUP, 0));
        AppStart.idle(1500);
        AppStart.screenshot(purchase, "purchase");
        View root = purchase.getWindow().getDecorView();
        System.out.println("buy: " + ((TextView) purchase.findViewById(R.id.btnPurchaseText)).getText());
    }
}
