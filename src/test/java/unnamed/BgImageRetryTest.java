package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.ui.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import server.AppServer;

/**
 * A catalog download from the server (job 16) with a stale token: the server answers 401 with a
 * new token in "cause"; BgImageErrorListener stores it (errCause) and the request is retried with
 * it, so the catalog's font file is downloaded and recorded in the stored font JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class BgImageRetryTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.start(AppServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        AppServer.stop();
    }

    @Test
    public void aStaleTokenGets401WithANewOneAndTheDownloadRetriesWithIt() {
        // The app start's own sync logs in first; once its token is in, it is made stale.
        AppStart.waitFor(() -> !AppPreferences.getInstance().getSessionToken().isEmpty());
        AppPreferences.getInstance().setSessionToken("stale-token");
        FontCatalog catalog = new FontCatalog();
        catalog.setCatalogId(302);
        catalog.setName("DejaVu Sans");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, BgImageFragment.newInstance(catalog)).commitNow();

        File font = new File(host.getFilesDir(), "fonts/302/DejaVuSans-ExtraLight.ttf");
        assertTrue(AppStart.waitFor(() -> AppPreferences.getStore().getFontJson().contains(font.getAbsolutePath())));
        assertTrue(font.length() > 0);
        assertEquals(AppConfig.getInstance().errorCause, AppPreferences.getInstance().getSessionToken());
    }
}
