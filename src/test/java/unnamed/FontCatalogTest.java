/*
 * Opens the card editor's text tool on its font tab and checks the font catalogs served by the
 * local test server. Tapping a free catalog downloads its font into the app's files and applies it
 * to the selected text, while a PRO catalog starts the purchase screen. A download cut off partway
 * leaves no file, and a font sync removes fonts the server no longer lists. openFontTool fills the
 * activity, editor and text fields that the tests read afterwards. tapRow and shownCatalogs scroll
 * a list row by row and lay it out before reading each view holder.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpServer;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;
import com.ui.AppStart;
import com.ui.activity.BaseFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import server.AppServer;


/** Font catalog: the editor's font tool lists the server's catalogs, downloads and applies free ones. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontCatalogTest extends AppStart.WithServer {

    /**
     * These three fields are set by openFontTool and stay null until it runs.
     */
    private Activity activity;
    private EditorFragment editor;
    private TextSticker text;

    /** The portrait editor on a server template (3 texts, 1 logo), as EditActivity opens it. */
    static EditorFragment openEditor(AppStart app) throws Exception {
        Activity activity = EditorLoadTest.fromStart(app, "card_1003.json");
        EditorFragment editor = EditorLoadTest.editor(activity);
        // Waiting for any text sticker ensures the template has loaded before a text is touched.
        AppStart.waitFor(() -> editor.textStickerView.getStickerCount() > 0);
        return editor;
    }

    /** The editor with its first text touched, its text tool open and the tool's font tab picked. */
    static FontFragment editorFontTool(AppStart app) throws Exception {
        EditorFragment editor = openEditor(app);
        Activity activity = editor.getActivity();
        // The first text is made current and the touch-down listener is called directly, so the
        // Text button opens its panel for that text.
        TextSticker name = (TextSticker) editor.textStickerView.getAllSticker().get(0);
        editor.textStickerView.setCurrentSticker(name.id);
        editor.textStickerView.onStickerOperationListener.onStickerTouchedDown(name);
        AppStart.layout(activity);
        AppStart.tap(activity.findViewById(com.businesscardmaker.R.id.btnText));
        TextMainFragment panel = (TextMainFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(TextMainFragment.class.getName());
        // The font tab's position is found from the type of its pager fragment, and the tab view
        // at that index in the tab strip's first child is tapped; if no page is a FontFragment,
        // the error below is thrown.
        for (int i = 0; i < panel.pagerAdapter.getCount(); i++) {
            if (panel.pagerAdapter.getItem(i) instanceof FontFragment) {
                AppStart.layout(activity);
                AppStart.tap(((ViewGroup) panel.tabLayout.getChildAt(0)).getChildAt(i));
                return (FontFragment) panel.pagerAdapter.getItem(i);
            }
        }
        throw new AssertionError("no font tab");
    }

    /** The font tool with the server's catalogs shown. */
    private FontFragment openFontTool() throws Exception {
        FontFragment fonts = editorFontTool(new AppStart());
        activity = fonts.getActivity();
        // The editor is read from the tool's listener, and the current text is the one
        // editorFontTool touched.
        editor = (EditorFragment) fonts.listener;
        text = (TextSticker) editor.textStickerView.getCurrentSticker();
        // Waiting for 3 catalog picker items ensures the server's list has loaded.
        assertTrue(AppStart.waitFor(() -> fonts.catalogPicker.getItemCount() == 3));
        return fonts;
    }

    /** Taps the row showing the text in a list of the font tool. */
    static void tapRow(FontFragment fonts, RecyclerView list, String shown) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and laid out first, because
            // findViewHolderForAdapterPosition returns null for rows that are not attached; each
            // row's item view is read as a TextView.
            list.scrollToPosition(i);
            AppStart.layout(fonts.getActivity());
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row).getText().toString().equals(shown)) {
                AppStart.tap(row);
                return;
            }
        }
        throw new AssertionError("no row " + shown);
    }

    static void tapCatalog(FontFragment fonts, String name) {
        tapRow(fonts, fonts.catalogView, name);
    }

    /** The catalog names the font tool lists as the user's fonts, top first (the card preview's own font download is "Downloaded"). */
    static List<String> shownCatalogs(FontFragment fonts) {
        List<String> names = new ArrayList<>();
        // Reads each category holder's title in adapter order, scrolling and laying out first for
        // the same reason as tapRow.
        for (int i = 0; i < fonts.recyclerView.getAdapter().getItemCount(); i++) {
            fonts.recyclerView.scrollToPosition(i);
            AppStart.layout(fonts.getActivity());
            names.add(((FontCategoryHolder) fonts.recyclerView.findViewHolderForAdapterPosition(i)).title.getText().toString());
        }
        return names;
    }

    /** Opens the font tool's search, types the word and taps its search button; returns the search. */
    static BackgroundImageFragment search(FontFragment fonts, String word) {
        AppStart.layout(fonts.getActivity());
        // The search opens from the tool view's third child and is found in the panel container,
        // and its text field is the first child of the search button's parent.
        AppStart.tap(((ViewGroup) fonts.getView()).getChildAt(2));
        BackgroundImageFragment search = (BackgroundImageFragment) fonts.getChildFragmentManager().findFragmentById(fonts.panel.getId());
        AppStart.layout(fonts.getActivity());
        ((EditText) ((ViewGroup) search.btnSearchFont.getParent()).getChildAt(0)).setText(word);
        AppStart.tap(search.btnSearchFont);
        return search;
    }

    @Test
    public void freeFontsAreDownloadedListedAndAppliedToTheSelectedText() throws Exception {
        FontFragment fonts = openFontTool();
        // Each pair is a catalog name and the ending its font file's path must have, the catalog
        // id folder then the file; after each pick that catalog moves to the top of the user's
        // list.
        for (String[] pick : new String[][]{{"DejaVu", "301/DejaVuSerif-Bold.ttf"}, {"DejaVu Sans", "302/DejaVuSans-ExtraLight.ttf"}}) {
            tapCatalog(fonts, pick[0]);
            assertTrue(pick[0], AppStart.waitFor(() -> text.fontName != null && text.fontName.endsWith(pick[1])));
            // A file over 1000 bytes shows that a real font arrived, not an empty body.
            assertTrue(new File(text.fontName).length() > 1000);
            assertEquals(pick[0], shownCatalogs(fonts).get(0));
        }
        // The last pick is listed first, and the preview's Downloaded entry stays last.
        assertEquals(List.of("DejaVu Sans", "DejaVu", "Downloaded"), shownCatalogs(fonts));
    }

    @Test
    public void theFontSearchListsTheMatchingCatalogsAndDownloadsTheTappedOne() throws Exception {
        FontFragment fonts = openFontTool();
        tapCatalog(fonts, "DejaVu");
        assertTrue(AppStart.waitFor(() -> shownCatalogs(fonts).contains("DejaVu")));
        BackgroundImageFragment search = search(fonts, "sans");
        // The word sans matches exactly one catalog row.
        assertTrue(AppStart.waitFor(() -> search.tagRecyclerView.getAdapter().getItemCount() == 1));
        tapRow(fonts, search.tagRecyclerView, "DejaVu Sans");
        assertTrue(AppStart.waitFor(() -> shownCatalogs(fonts).equals(List.of("DejaVu Sans", "DejaVu", "Downloaded"))));
        assertTrue(new File(activity.getFilesDir(), "fonts/302/DejaVuSans-ExtraLight.ttf").length() > 1000);
        // A PRO row in the search starts the purchase screen instead of a download.
        BackgroundImageFragment pro = search(fonts, "pro");
        assertTrue(AppStart.waitFor(() -> pro.tagRecyclerView.getAdapter().getItemCount() == 1));
        tapRow(fonts, pro.tagRecyclerView, "DejaVu Pro (PRO)");
        assertEquals(BaseFragmentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFontDownloadCutOffPartwayLeavesNoFileAndTheNextTapFetchesItWhole() throws Exception {
        FontFragment fonts = openFontTool();
        File font = new File(activity.getFilesDir(), "fonts/302/DejaVuSans-ExtraLight.ttf");
        // The test server's static HttpServer field is read by reflection so that a handler can be
        // placed on the font's path.
        java.lang.reflect.Field field = AppServer.class.getDeclaredField("server");
        field.setAccessible(true);
        HttpServer server = (HttpServer) field.get(null);
        AtomicInteger requests = new AtomicInteger();
        // The handler counts calls, sends 200 with length 0 (chunked, length unknown), writes 4096
        // zero bytes and then throws, so the client receives a body that ends early.
        HttpContext cut = server.createContext("/files/fonts/DejaVuSans-ExtraLight.ttf", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(new byte[4096]);
            exchange.getResponseBody().flush();
            throw new IOException("connection dropped");
        });
        BackgroundImageFragment search;
        try {
            // the catalog's row: the download fails and shows why
            tapCatalog(fonts, "DejaVu Sans");
            // The status text is the second child of the panel's fragment view; once it holds text
            // the download has failed, and no partial file may remain.
            TextView status = (TextView) ((ViewGroup) fonts.getChildFragmentManager().findFragmentById(fonts.panel.getId()).getView()).getChildAt(1);
            assertTrue(AppStart.waitFor(() -> status.length() > 0));
            assertFalse(font.exists());
            // the search's row fails the same way
            search = search(fonts, "sans");
            assertTrue(AppStart.waitFor(() -> search.tagRecyclerView.getAdapter().getItemCount() == 1));
            tapRow(fonts, search.tagRecyclerView, "DejaVu Sans");
            // Two requests are expected, one from the catalog row and one from the search row.
            assertTrue(AppStart.waitFor(() -> requests.get() == 2));
        } finally {
            // Removing the context in finally restores the normal file route even when an
            // assertion fails.
            server.removeContext(cut);
        }
        // With the normal route back, the same search row fetches the whole file, so its length
        // must equal the served file's size.
        tapRow(fonts, search.tagRecyclerView, "DejaVu Sans");
        assertTrue(AppStart.waitFor(() -> text.fontName != null && text.fontName.endsWith("302/DejaVuSans-ExtraLight.ttf")));
        assertEquals(Files.size(Paths.get(System.getProperty("server.data", "stubs/server/data"), "files/fonts/DejaVuSans-ExtraLight.ttf")), font.length());
    }

    @Test
    public void proCatalogSendsAnUnpaidUserToThePurchaseScreen() throws Exception {
        FontFragment fonts = openFontTool();
        String before = text.fontName;
        tapCatalog(fonts, "DejaVu Pro (PRO)");
        AppStart.idle(500);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(BaseFragmentActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra returns 0 when the extra is absent, so this check also proves the extra was
        // set.
        assertEquals(3, next.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        // The tap must leave the text's font unchanged and the user's list holding only
        // Downloaded.
        assertEquals(before, text.fontName);
        assertEquals(List.of("Downloaded"), shownCatalogs(fonts));
    }

    @Test
    public void fontSyncDeletesFontsTheServerRemovedAndPrunesTheStoredJson() throws Exception {
        // The catalog folder holds one font that is still served and a copy under another name.
        // The stored JSON lists both, so the sync must delete the second file and drop it from the
        // JSON.
        File folder = new File(AppConfig.fontBasePath + "/301");
        folder.mkdirs();
        File kept = new File(folder, "DejaVuSerif-Bold.ttf");
        File removed = new File(folder, "DejaVuSerif-Old.ttf");
        Files.copy(Paths.get(System.getProperty("server.data", "stubs/server/data"), "files/fonts/DejaVuSerif-Bold.ttf"), kept.toPath());
        Files.copy(kept.toPath(), removed.toPath());
        AppPreferences.getInstance().saveFontJson("{\"data\":{\"font_family\":[{\"catalog_id\":301,\"name\":\"DejaVu\",\"font_list\":["
                + "{\"font_id\":1,\"font_file\":\"DejaVuSerif-Bold.ttf\",\"font_url\":\"" + kept + "\"},"
                + "{\"font_id\":4,\"font_file\":\"DejaVuSerif-Old.ttf\",\"font_url\":\"" + removed + "\"}]}]}}");
        // Opening the tool is the only step between the setup and the checks, so it is what
        // triggers the sync.
        openFontTool();
        assertTrue(AppStart.waitFor(() -> !removed.exists()));
        assertTrue(kept.exists());
        // The pruned JSON is read back and must keep only the font with id 1.
        FontConfigResponse stored = AppConfig.getInstance().getGson().fromJson(AppPreferences.getInstance().getFontJson(), FontConfigResponse.class);
        FontCatalog catalog = stored.getData().getFontFamily().get(0);
        assertEquals(1, catalog.getFontList().size());
        assertEquals(Integer.valueOf(1), catalog.getFontList().get(0).getFontId());
        assertEquals("2024-02-01 09:00:00", AppPreferences.getInstance().preferences.getString("ob_deleted_font_sync_time", null));
        assertFalse(removed.exists());
    }

    @Test
    public void theFontPickerShowsItsTwoPanelsOnceAfterRotation() throws Exception {
        FontFragment fonts = editorFontTool(new AppStart());
        // Tapping the tool's first child starts the picker activity. It is built from that intent
        // and recreated as a rotation would recreate it, and it must then hold exactly two
        // fragments, with its font select fragment attached.
        AppStart.tap(((ViewGroup) fonts.getView()).getChildAt(0));
        Intent open = shadowOf(fonts.getActivity()).getNextStartedActivity();
        assertEquals(ObFontMainActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<ObFontMainActivity> picker = Robolectric.buildActivity(ObFontMainActivity.class, open).setup();
        picker.recreate();
        AppStart.idle(0);
        assertEquals(2, picker.get().getSupportFragmentManager().getFragments().size());
        assertTrue(picker.get().fontSelectFragment.isAdded());
    }
}
