package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.GsonBuilder;
import com.ui.AppStart;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.EditorActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import server.AppServer;

/** Font catalog: the editor's font tool lists the server's catalogs, downloads and applies free ones. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontCatalogTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.start(AppServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        AppServer.stop();
    }

    private Activity activity;
    private EditorFragment editor;
    private TextSticker text;

    /** The portrait editor on a server template (3 texts, 1 logo), as EditActivity opens it. */
    static EditorFragment openEditor(AppStart app) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get(System.getProperty("server.data", "stubs/server/data"), "templates", "card_1003.json")));
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", 1);
        bundle.putInt("re_edit_id", -1);
        bundle.putBoolean("is_fresh_card", true);
        bundle.putSerializable("json_obj", new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, CardDesign.class));
        Activity activity = app.start(EditorActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class).putExtra("bundle", bundle));
        EditorFragment editor = (EditorFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        AppStart.waitFor(() -> editor.textStickerView.getStickerCount() > 0);
        return editor;
    }

    /** The editor with its first text selected and its font tool open, as TextMainFragment opens it. */
    static FontFragment editorFontTool(AppStart app) throws Exception {
        EditorFragment editor = openEditor(app);
        editor.textStickerView.setCurrentSticker(editor.textStickerView.getAllSticker().get(0).id);
        FontFragment fonts = new FontFragment();
        fonts.listener = editor;
        editor.getActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fonts).commitNow();
        return fonts;
    }

    /** The editor with its first text selected, and its font tool open as TextMainFragment opens it. */
    private FontFragment openFontTool() throws Exception {
        FontFragment fonts = editorFontTool(new AppStart());
        activity = fonts.getActivity();
        editor = (EditorFragment) fonts.listener;
        text = (TextSticker) editor.textStickerView.getCurrentSticker();
        assertTrue(AppStart.waitFor(() -> fonts.catalogPicker.getItemCount() == 3));
        return fonts;
    }

    private static void tapCatalog(FontFragment fonts, String name) throws Exception {
        View root = fonts.getActivity().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        for (int i = 0; i < fonts.catalogPicker.items.size(); i++) {
            if (fonts.catalogPicker.items.get(i).getName().equals(name)) {
                fonts.catalogView.scrollToPosition(i);
                root.layout(0, 0, 1080, 1920);
                fonts.catalogView.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no catalog " + name);
    }

    @Test
    public void freeFontsAreDownloadedListedAndAppliedToTheSelectedText() throws Exception {
        FontFragment fonts = openFontTool();
        for (String[] pick : new String[][]{{"DejaVu", "301/DejaVuSerif-Bold.ttf"}, {"DejaVu Sans", "302/DejaVuSans-ExtraLight.ttf"}}) {
            tapCatalog(fonts, pick[0]);
            assertTrue(pick[0], AppStart.waitFor(() -> text.fontName != null && text.fontName.endsWith(pick[1])));
            assertTrue(new File(text.fontName).length() > 1000);
            assertEquals(pick[0], fonts.catalogList.get(0).getName());
        }
        assertEquals(2, fonts.catalogList.size());
    }

    @Test
    public void proCatalogSendsAnUnpaidUserToThePurchaseScreen() throws Exception {
        FontFragment fonts = openFontTool();
        String before = text.fontName;
        tapCatalog(fonts, "DejaVu Pro");
        AppStart.idle(500);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(BaseFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        assertEquals(before, text.fontName);
        assertTrue(fonts.catalogList.isEmpty());
    }

    @Test
    public void fontSyncDeletesFontsTheServerRemovedAndPrunesTheStoredJson() throws Exception {
        File folder = new File(AppConfig.fontBasePath + "/301");
        folder.mkdirs();
        File kept = new File(folder, "DejaVuSerif-Bold.ttf");
        File removed = new File(folder, "DejaVuSerif-Old.ttf");
        Files.copy(Paths.get(System.getProperty("server.data", "stubs/server/data"), "files/fonts/DejaVuSerif-Bold.ttf"), kept.toPath());
        Files.copy(kept.toPath(), removed.toPath());
        AppPreferences.getInstance().saveFontJson("{\"data\":{\"font_family\":[{\"catalog_id\":301,\"name\":\"DejaVu\",\"font_list\":["
                + "{\"font_id\":1,\"font_file\":\"DejaVuSerif-Bold.ttf\",\"font_url\":\"" + kept + "\"},"
                + "{\"font_id\":4,\"font_file\":\"DejaVuSerif-Old.ttf\",\"font_url\":\"" + removed + "\"}]}]}}");
        openFontTool();
        assertTrue(AppStart.waitFor(() -> !removed.exists()));
        assertTrue(kept.exists());
        FontConfigResponse stored = AppConfig.getInstance().getGson().fromJson(AppPreferences.getInstance().getFontJson(), FontConfigResponse.class);
        FontCatalog catalog = stored.getData().getFontFamily().get(0);
        assertEquals(1, catalog.getFontList().size());
        assertEquals(Integer.valueOf(1), catalog.getFontList().get(0).getFontId());
        assertEquals("2024-02-01 09:00:00", AppPreferences.getInstance().preferences.getString("ob_deleted_font_sync_time", null));
        assertFalse(removed.exists());
    }
}
