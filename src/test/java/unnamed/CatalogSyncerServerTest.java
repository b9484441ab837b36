package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.core.database.providers.BusinessCardContentProvider;
import com.ui.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/**
 * Catalog sync (job 16) against the replacement server on 127.0.0.1:8765, where the native config
 * points the app: a guest login and one sync round store the server's catalogs and cards and drop
 * the rows the server names as deleted; a refused token gets a 401, a new login and a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogSyncerServerTest extends AppStart.WithServer {
    private ContentResolver resolver;

    @Before
    public void startFromNoSyncedRows() {
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The app start's own sync (syncStep 1) logs in first; let it finish before the test's own.
        AppStart.waitFor(() -> !AppPreferences.getInstance().getSessionToken().isEmpty());
        // The database helper is a process-wide singleton, so rows of an earlier test are still there.
        resolver.delete(BusinessCardContentProvider.JSON_CONTENT_URI, null, null);
        resolver.delete(BusinessCardContentProvider.CATALOG_URI, null, null);
    }

    private int rows(Uri uri, String column, int id) {
        try (Cursor c = resolver.query(uri, null, column + " = ?", new String[]{String.valueOf(id)}, null)) {
            return c == null ? 0 : c.getCount();
        }
    }

    private int cards(int jsonId) {
        return rows(BusinessCardContentProvider.JSON_CONTENT_URI, "json_id", jsonId);
    }

    @Test
    public void guestLoginAndOneSyncRoundStoreTheServersRowsAndDropDeletedOnes() {
        assertTrue(AppUtils.baseUrl, AppUtils.baseUrl.startsWith("http://127.0.0.1:" + AppServer.DEFAULT_PORT + "/"));
        // A catalog (103) and a card (1005) the server has deleted since the last sync.
        new CatalogRepository(RuntimeEnvironment.getApplication()).insert(new CatalogItem(103, "Retired", 0, "{}"));
        ContentValues card = new ContentValues();
        card.put("json_id", 1005);
        card.put("catalog_id", 101);
        card.put("is_cache", 1);
        resolver.insert(BusinessCardContentProvider.JSON_CONTENT_URI, card);

        AppPreferences.getInstance().setSessionToken("");
        CatalogSyncer syncer = new CatalogSyncer(RuntimeEnvironment.getApplication());
        syncer.startSync(2);
        syncer.startSync(1);
        assertTrue(AppStart.waitFor(() -> cards(1004) == 1 && cards(1005) == 0
                && rows(BusinessCardContentProvider.CATALOG_URI, "sync_catalog_id", 103) == 0));
        assertFalse(AppPreferences.getInstance().getSessionToken().isEmpty());
        assertEquals(1, rows(BusinessCardContentProvider.CATALOG_URI, "sync_catalog_id", 101));
        assertEquals(1, rows(BusinessCardContentProvider.CATALOG_URI, "sync_catalog_id", 102));
        assertEquals(1, cards(1001));
        assertEquals(1, cards(1003));
    }

    @Test
    public void aRefusedTokenGets401ThenANewLoginAndTheSamePageAgain() {
        AppPreferences.getInstance().setSessionToken("wrong-token");
        CatalogSyncer syncer = new CatalogSyncer(RuntimeEnvironment.getApplication());
        syncer.catalogs.add(new CatalogItem(102, "Creative", 0, "{}"));
        CatalogSyncer.syncCatalogPage(syncer);
        assertTrue(AppStart.waitFor(() -> cards(1004) == 1));
        assertNotEquals("wrong-token", AppPreferences.getInstance().getSessionToken());
        assertEquals(1, cards(1003));
    }
}
