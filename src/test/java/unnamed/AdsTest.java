package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.businesscardmaker.R;
import com.ui.AppStart;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.NEWBusinessCardMainActivity;
import com.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Ads on the stand-ins (job 15): home asks for a banner and, on "Create your own", for the
 * CARD_CLICK interstitial; nothing fills, so the banner hides and the tap goes on to its screen.
 * A paid user is asked for no ad.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static Intent createYourOwn(Activity home) {
        home.findViewById(R.id.btnCreateYourOwn).performClick();
        AppStart.idle(0);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void unpaidHomeAsksForAdsAndGoesOnWhenNoneFills() {
        Activity home = new AppStart().launch(SplashActivity.class, NEWBusinessCardMainActivity.class, 40);
        FrameLayout banner = home.findViewById(R.id.bannerAdView);
        assertEquals(1, banner.getChildCount());
        assertEquals(View.GONE, banner.getVisibility());

        Intent next = createYourOwn(home);
        assertEquals(BaseFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        assertEquals(AdEvent.CARD_CLICK, AdManager.getInstance().getInterstitialHandler().adEvent);
    }

    @Test
    public void aPaidUserIsAskedForNoAd() {
        AppPreferences.getInstance().setPurchased(true);
        AdManager.getInstance().getInterstitialHandler().adEvent = null;
        Activity home = new AppStart().launch(SplashActivity.class, NEWBusinessCardMainActivity.class, 40);
        assertEquals(0, ((FrameLayout) home.findViewById(R.id.bannerAdView)).getChildCount());
        assertEquals(2, createYourOwn(home).getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        assertEquals(null, AdManager.getInstance().getInterstitialHandler().adEvent);
    }
}
