/*
 * Makes the font tool's catalog download and font search fail on purpose against the local server.
 * The first test plants a stale session token before a catalog tap and again before a search. Both
 * requests still succeed, and the token that ends up stored is a new one. The second test restarts
 * the server on a temporary copy of its data in which catalog 301 is marked deleted. The
 * download's status text then shows the server's message, and the text keeps its font. A finally
 * block always restarts the server on its usual data, so later tests in the same process see the
 * unchanged catalogs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ui.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Stream;

import server.AppServer;

/**
 * The font tool's server requests when they fail: a stale token gets 401 with a new token in
 * "cause", which the catalog download (BgImageErrorListener) and the font search
 * (BackgroundImageErrorListener) store and retry with; a catalog the server no longer has gets 400, whose
 * message the download shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BgImageRetryTest extends AppStart.WithServer {

    @Test
    public void aStaleTokenGets401WithANewOneAndTheDownloadAndTheSearchRetryWithIt() throws Exception {
        FontFragment fonts = FontCatalogTest.editorFontTool(new AppStart());
        assertTrue(AppStart.waitFor(() -> fonts.catalogPicker.getItemCount() == 3));
        TextSticker text = (TextSticker) ((EditorFragment) fonts.listener).textStickerView.getCurrentSticker();

        // The stale token is set after the catalog list has loaded, so only the download sees it.
        AppPreferences.getInstance().setSessionToken("stale-token");
        FontCatalogTest.tapCatalog(fonts, "DejaVu Sans");
        // The font name changes only after the retried download has finished, so waiting on it
        // also waits out the 401 and the retry.
        assertTrue(AppStart.waitFor(() -> text.fontName != null && text.fontName.endsWith("302/DejaVuSans-ExtraLight.ttf")));
        // The stored token must now be the cause value AppConfig recorded from the failed request.
        assertEquals(AppConfig.getInstance().errorCause, AppPreferences.getInstance().getSessionToken());

        // The token is made stale again so the search also starts with a refused token.
        AppPreferences.getInstance().setSessionToken("stale-token");
        BackgroundImageFragment search = FontCatalogTest.search(fonts, "sans");
        assertTrue(AppStart.waitFor(() -> search.tagRecyclerView.getAdapter().getItemCount() == 1));
        // Only the token change is checked here, not its exact value.
        assertNotEquals("stale-token", AppPreferences.getInstance().getSessionToken());
    }

    @Test
    public void aCatalogTheServerDroppedShowsTheServersMessage() throws Exception {
        FontFragment fonts = FontCatalogTest.editorFontTool(new AppStart());
        assertTrue(AppStart.waitFor(() -> fonts.catalogPicker.getItemCount() == 3));
        TextSticker text = (TextSticker) ((EditorFragment) fonts.listener).textStickerView.getCurrentSticker();
        String font = text.fontName;

        // After the list loaded, the server drops catalog 301 (it restarts on a copy of its data).
        Path from = Paths.get(System.getProperty("server.data", "stubs/server/data"));
        // The copy goes into a fresh temporary folder, so the checked-in data under the original
        // path is never edited.
        Path data = Files.createTempDirectory("server-data");
        try (Stream<Path> files = Files.walk(from)) {
            // Files.walk lists the root first, and skip(1) leaves it out because the temporary
            // folder already exists. The walk visits a directory before its contents, so
            // Files.copy creates each empty directory before the files inside it are copied.
            for (Path file : (Iterable<Path>) files.skip(1)::iterator) {
                Files.copy(file, data.resolve(from.relativize(file).toString()));
            }
        }
        File catalogs = data.resolve("catalogs.json").toFile();
        JsonArray all = JsonParser.parseString(Files.readString(catalogs.toPath())).getAsJsonArray();
        for (JsonElement catalog : all) {
            // Only the catalog whose catalog_id is 301 gets is_deleted set to 1. Every other entry
            // is written back unchanged.
            if (catalog.getAsJsonObject().get("catalog_id").getAsInt() == 301) {
                catalog.getAsJsonObject().addProperty("is_deleted", 1);
            }
        }
        Files.writeString(catalogs.toPath(), all.toString());
        // The server is stopped before server.data points at the copy and started again after.
        // This is the same property the test uses to find the data.
        AppServer.stop();
        System.setProperty("server.data", data.toString());
        try {
            AppServer.start(AppServer.DEFAULT_PORT);
            FontCatalogTest.tapCatalog(fonts, "DejaVu");
            // The download fragment is whichever child fragment currently sits in the font tool's
            // panel, and its status text is the second child of its root view.
            BgImageFragment download = (BgImageFragment) fonts.getChildFragmentManager().findFragmentById(fonts.panel.getId());
            TextView status = (TextView) ((ViewGroup) download.getView()).getChildAt(1);
            assertTrue(AppStart.waitFor(() -> status.getText().toString().contains("no font catalog 301")));
            assertTrue(status.isShown());
            // The refused download leaves the text's font as it was before the tap.
            assertEquals(font, text.fontName);
            assertEquals(List.of("Downloaded"), FontCatalogTest.shownCatalogs(fonts));
        } finally {
            AppServer.stop();
            System.clearProperty("server.data");
            AppServer.start(AppServer.DEFAULT_PORT);
        }
    }
}
