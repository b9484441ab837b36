package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.android.volley.VolleyError;
import com.core.database.providers.BusinessCardContentProvider;
import com.ui.BusinessCardApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import server.AppServer;

/**
 * With the replacement server on 127.0.0.1:8765 (the native config library's default), the
 * Application starts, AppUtils points at the server, a guest login plus one sync round store the
 * server's sample cards, and a wrong token gets a 401 that the error listener handles.
 * Needs -Djava.library.path=<folder of libserver_config.so> in surefire's argLine.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogSyncerServerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.start(AppServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        AppServer.stop();
    }

    /** Runs the main looper until the condition holds (Volley answers arrive from its threads). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int rowsWithJsonId(int jsonId) {
        BusinessCardApplication app = (BusinessCardApplication) RuntimeEnvironment.getApplication();
        try (Cursor c = app.getContentResolver().query(BusinessCardContentProvider.JSON_CONTENT_URI, null,
                "json_id = ?", new String[]{String.valueOf(jsonId)}, null)) {
            return c == null ? 0 : c.getCount();
        }
    }

    @Test
    public void applicationPointsAtTheLocalServer() {
        RuntimeEnvironment.getApplication();
        assertTrue(AppUtils.baseUrl, AppUtils.baseUrl.startsWith("http://127.0.0.1:8765/"));
    }

    @Test
    public void guestLoginAndOneSyncRoundStoreTheServersCards() throws Exception {
        BusinessCardApplication app = (BusinessCardApplication) RuntimeEnvironment.getApplication();
        AppPreferences.getInstance().setSessionToken("");
        CatalogSyncer syncer = new CatalogSyncer(app);
        syncer.syncCatalogs();
        waitFor(() -> rowsWithJsonId(1003) > 0);
        assertFalse(AppPreferences.getInstance().getSessionToken().isEmpty());
        assertEquals(1, rowsWithJsonId(1001));
        assertEquals(1, rowsWithJsonId(1003));
        assertEquals(0, rowsWithJsonId(1005));
    }

    @Test
    public void wrongTokenGets401ThatTheErrorListenerHandles() throws Exception {
        BusinessCardApplication app = (BusinessCardApplication) RuntimeEnvironment.getApplication();
        AtomicReference<VolleyError> seen = new AtomicReference<>();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer wrong-token");
        JsonPostRequest<CatalogPageResponse> request = new JsonPostRequest<>(ApiEndpoints.SAMPLE_WEBP_JSON,
                "{\"catalog_id\":101,\"page\":1,\"item_count\":10,\"last_sync_time\":\"0\"}", CatalogPageResponse.class, headers,
                response -> { }, seen::set);
        TaggedHolder.getInstance(app).addToRequestQueue(request);
        waitFor(() -> seen.get() != null);
        assertTrue(GuestLoginListener.isUnauthorized(seen.get()));

        // The syncer's own error listener answers a 401 with a new guest login and a retry.
        AppPreferences.getInstance().setSessionToken("wrong-token");
        CatalogSyncer syncer = new CatalogSyncer(app);
        syncer.catalogs.add(new CatalogItem(102, "Creative", 0, "{}"));
        CatalogSyncer.syncCatalogPage(syncer);
        waitFor(() -> rowsWithJsonId(1004) > 0);
        assertNotEquals("wrong-token", AppPreferences.getInstance().getSessionToken());
        assertEquals(1, rowsWithJsonId(1004));
    }
}
