package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.businesscardmaker.R;
import com.core.database.providers.BusinessCardContentProvider;
import com.ui.AppStart;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.NEWBusinessCardMainActivity;
import com.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * Ads (job 15) on the stand-ins, and the in-house promos from the server replacement. As written,
 * AdManager.isProUser() is true, so home asks for no banner and "Create your own" asks for no
 * interstitial and goes straight on to its screen. Home's slider shows the server's promos and a
 * tap opens one.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppStart.WithServer {

    private static Intent createYourOwn(Activity home) {
        AppStart.tap(home.findViewById(R.id.btnCreateYourOwn));
        AppStart.idle(0);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void homeShowsTheServersPromosAndGoesOnWithoutAnAd() {
        // The home screen shows its "create your own" button while no design is saved.
        RuntimeEnvironment.getApplication().getContentResolver().delete(BusinessCardContentProvider.CONTENT_URI, null, null);
        Activity home = new AppStart().launch(SplashActivity.class, NEWBusinessCardMainActivity.class, 40);
        assertEquals(0, ((FrameLayout) home.findViewById(R.id.bannerAdView)).getChildCount());

        ViewPager promos = home.findViewById(R.id.pagerAdvertise);
        assertEquals(2, promos.getAdapter().getCount());
        AppStart.tap(promos.getChildAt(0));
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.flyers", store.getDataString());

        Intent next = createYourOwn(home);
        assertEquals(BaseFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
    }
}
