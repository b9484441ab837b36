package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.Purchase;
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
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/**
 * Ads (job 15) on the stand-ins, and the in-house promos from the server replacement: home asks
 * for a banner and, on "Create your own", for the CARD_CLICK interstitial; nothing fills, so the
 * banner hides and the tap goes on to its screen. Home's slider shows the server's promos and a
 * tap opens one. A paid user is asked for no ad.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("server.url", "http://127.0.0.1:" + AppServer.start(0) + "/");
    }

    @AfterClass
    public static void stopServer() {
        AppServer.stop();
    }

    private static Intent createYourOwn(Activity home) {
        home.findViewById(R.id.btnCreateYourOwn).performClick();
        AppStart.idle(0);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void unpaidHomeAsksForAdsShowsPromosAndGoesOnWhenNoAdFills() {
        Activity home = new AppStart().launch(SplashActivity.class, NEWBusinessCardMainActivity.class, 40);
        FrameLayout banner = home.findViewById(R.id.bannerAdView);
        assertEquals(1, banner.getChildCount());
        assertEquals(View.GONE, banner.getVisibility());

        ViewPager promos = home.findViewById(R.id.pagerAdvertise);
        assertEquals(2, promos.getAdapter().getCount());
        promos.getChildAt(0).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.flyers", store.getDataString());

        Intent next = createYourOwn(home);
        assertEquals(BaseFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        assertEquals(AdEvent.CARD_CLICK, AdManager.getInstance().getInterstitialHandler().adEvent);
    }

    @Test
    public void aPaidUserIsAskedForNoAd() throws Exception {
        // The billing stand-in's store owns a monthly subscription bought now (a test's own call).
        BillingManager.getInstance().ownedPurchases.add(new Purchase("{\"productId\":\""
                + RuntimeEnvironment.getApplication().getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID)
                + "\",\"purchaseTime\":" + System.currentTimeMillis() + ",\"purchaseToken\":\"t\"}", ""));
        AppPreferences.getInstance().setPurchased(true);
        AdManager.getInstance().getInterstitialHandler().adEvent = null;
        try {
            Activity home = new AppStart().launch(SplashActivity.class, NEWBusinessCardMainActivity.class, 40);
            assertEquals(0, ((FrameLayout) home.findViewById(R.id.bannerAdView)).getChildCount());
            assertEquals(2, createYourOwn(home).getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
            assertNull(AdManager.getInstance().getInterstitialHandler().adEvent);
        } finally {
            BillingManager.getInstance().ownedPurchases.clear(); // the billing manager outlives the test
        }
    }
}
