package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.ui.view.sticker.StickerView;
import com.yalantis.ucrop.UCrop;

import com.core.database.providers.BusinessCardContentProvider;

import com.businesscardmaker.R;
import com.ui.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Editor: the selected sticker's commands, lock, copy, layers; undo / redo and autosave. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorStickerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        EditorLoadTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        EditorLoadTest.stopServer();
    }

    @Test
    public void selectedStickerEnablesLockAllAndDuplicateAndLayers() throws Exception {
        Activity activity = EditorLoadTest.open(new AppStart(), "card_1003.json");
        EditorFragment editor = EditorLoadTest.editor(activity);
        AppStart.waitFor(() -> editor.stickerView.getStickerCount() == 1);
        assertFalse(activity.findViewById(R.id.btnLock).isEnabled());
        assertFalse(activity.findViewById(R.id.btnCopy).isEnabled());
        Sticker logo = editor.stickerView.getAllSticker().get(0);
        tapSticker(editor.stickerView, logo);
        LogoOptionsFragment panel = logoPanel(activity);

        click(activity.findViewById(R.id.btnLock));
        assertTrue(logo.locked);
        float scale = logo.getCurrentScale();
        click(button(panel, 1, 1));
        assertEquals(scale, logo.getCurrentScale(), 0.0001);
        click(activity.findViewById(R.id.btnLock));
        assertFalse(logo.locked);
        click(button(panel, 1, 1));
        assertTrue(logo.getCurrentScale() > scale);

        click(activity.findViewById(R.id.btnCopy));
        assertEquals(2, editor.stickerView.getStickerCount());
        click(activity.findViewById(R.id.btnLayer));
        AppStart.idle(1000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layLayers).getVisibility());
        assertEquals(2, editor.layerListView.getAdapter().getItemCount());
        AppStart.screenshot(activity, "editor-sticker-edited");
    }

    @Test
    public void logoPanelPagesChangeTheTappedLogoAndUndoTakesEachBack() throws Exception {
        Activity activity = EditorLoadTest.open(new AppStart(), "card_1003.json");
        EditorFragment editor = EditorLoadTest.editor(activity);
        AppStart.waitFor(() -> editor.stickerView.getStickerCount() == 1);
        shadowOf(activity).getNextStartedActivity();
        Sticker logo = editor.stickerView.getAllSticker().get(0);
        tapSticker(editor.stickerView, logo);
        LogoOptionsFragment panel = logoPanel(activity);
        AppStart.screenshot(activity, "editor-logo-panel");
        int picked = pickColour(activity, panel, logo);
        logo = undone(activity, editor, 2);
        assertTrue(!logo.colorApplied || logo.color != picked);

        // Flip H, Flip V, Center, Zoom +, Zoom -: each moves the logo and is autosaved; undo puts
        // it back and redo moves it again.
        int row = editor.selectedIndex;
        for (int[] command : new int[][]{{0, 0}, {0, 1}, {1, 0}, {1, 1}, {1, 2}}) {
            float[] before = values(logo);
            String saved = savedJson(row);
            tapSticker(editor.stickerView, logo);
            click(button(logoPanel(activity), command[0], command[1]));
            float[] after = values(logo);
            assertFalse(Arrays.equals(before, after));
            assertTrue(AppStart.waitFor(() -> !savedJson(row).equals(saved)));
            logo = undone(activity, editor, 2);
            assertArrayEquals(before, values(logo), 1f);
            assertArrayEquals(after, values(redrawn(editor, activity.findViewById(R.id.btnRedo))), 1f);
            logo = undone(activity, editor, 2);
        }

        tapSticker(editor.stickerView, logo);
        click(button(logoPanel(activity), 2, 0));
        assertFalse(editor.stickerView.showBorder);
        logo = undone(activity, editor, 2);

        tapSticker(editor.stickerView, logo);
        click(button(logoPanel(activity), 2, 3));
        assertEquals(0, editor.stickerView.getStickerCount());
        logo = undone(activity, editor, 2);
        assertEquals(1, editor.stickerView.getStickerCount());

        // Crop: uCrop gets the logo's image, and its result replaces the logo's image until undo.
        tapSticker(editor.stickerView, logo);
        click(button(logoPanel(activity), 2, 1));
        File cropped = EditorPickTest.png(activity, "logo-cropped.png");
        ShadowActivity.IntentForResult crop = EditorPickTest.answer(activity, UCrop.REQUEST_CROP,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)));
        assertTrue(crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI).toString().endsWith("logo_circle.png"));
        Sticker first = logo;
        assertTrue(AppStart.waitFor(() -> first.imagePath.endsWith(cropped.getPath())));
        assertTrue(undone(activity, editor, 2).imagePath.endsWith("logo_circle.png"));

        // Replace: the sticker picker's image takes the logo's place, and is autosaved.
        tapSticker(editor.stickerView, logo = editor.stickerView.getAllSticker().get(0));
        click(button(logoPanel(activity), 2, 2));
        File art = EditorPickTest.png(activity, "logo-art.png");
        EditorPickTest.answer(activity, 0, new Intent().putExtra("img_path", art.getPath()));
        Sticker second = logo;
        assertTrue(AppStart.waitFor(() -> art.getPath().equals(second.imagePath)));
        assertTrue(AppStart.waitFor(() -> savedJson(row).contains(art.getPath())));
    }

    @Test
    @Config(qualifiers = "land")
    public void logoPanelInLandscapeSitsBesideTheCardAndItsColoursRecolourTheLogo() throws Exception {
        Activity activity = EditorLoadTest.open(new AppStart(), "card_1001.json");
        EditorFragment editor = EditorLoadTest.editor(activity);
        AppStart.waitFor(() -> editor.stickerView.getStickerCount() == 1);
        Sticker logo = editor.stickerView.getAllSticker().get(0);
        tapSticker(editor.stickerView, logo);
        LogoOptionsFragment panel = logoPanel(activity);
        Rect card = new Rect();
        editor.cardView.getGlobalVisibleRect(card);
        Rect shown = new Rect();
        panel.getView().getGlobalVisibleRect(shown);
        assertTrue(card.right <= shown.left);
        pickColour(activity, panel, logo);
    }

    /**
     * Checks that the panel leaves the top bar and the bottom toolbar in view, then taps a colour
     * of its Color page, which the logo takes; returns that colour.
     */
    private static int pickColour(Activity activity, LogoOptionsFragment panel, Sticker logo) {
        Rect shown = new Rect();
        panel.getView().getGlobalVisibleRect(shown);
        Rect top = new Rect();
        activity.findViewById(R.id.btnUndo).getGlobalVisibleRect(top);
        Rect bar = new Rect();
        activity.findViewById(R.id.editorToolBar).getGlobalVisibleRect(bar);
        assertTrue(shown.top >= top.bottom && shown.bottom <= bar.top && bar.height() > 0);
        ColorPickerFragment2 colors = (ColorPickerFragment2) page(panel, 0);
        View swatch = colors.recyclerView.getChildAt(1);
        assertTrue(swatch.getWidth() > 40 * swatch.getResources().getDisplayMetrics().density);
        int picked = (Integer) colors.colors.get(colors.recyclerView.getChildLayoutPosition(swatch));
        click(swatch);
        assertEquals(picked, logo.color);
        return picked;
    }

    /** The logo panel the tap opened. */
    private static LogoOptionsFragment logoPanel(Activity activity) {
        LogoOptionsFragment panel = (LogoOptionsFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(LogoOptionsFragment.class.getName());
        assertTrue(panel.getView().isShown());
        return panel;
    }

    /** Taps the panel's tab of the given page and returns that page. */
    private static Fragment page(LogoOptionsFragment panel, int index) {
        TabLayout tabs = (TabLayout) ((ViewGroup) panel.getView()).getChildAt(0);
        click(tabs.getTabAt(index).view);
        return panel.pagerAdapter.getItem(index);
    }

    /** The button of a command page (0 flip, 1 position, 2 edit), after tapping its tab. */
    private static View button(LogoOptionsFragment panel, int index, int button) {
        return page(panel, index + 1).getView().findViewWithTag(button);
    }

    /** Taps Undo once the change made the history hold {@code entries}, and returns the logo drawn again. */
    private static Sticker undone(Activity activity, EditorFragment editor, int entries) {
        assertTrue(AppStart.waitFor(() -> editor.undoStack.size() == entries));
        return redrawn(editor, activity.findViewById(R.id.btnUndo));
    }

    /** Taps Undo or Redo and returns the logo once the design has been drawn again. */
    private static Sticker redrawn(EditorFragment editor, View button) {
        List<Sticker> shown = new ArrayList<>(editor.stickerView.getAllSticker());
        click(button);
        assertTrue(AppStart.waitFor(() -> editor.stickerView.getStickerCount() == 1
                && !shown.contains(editor.stickerView.getAllSticker().get(0))));
        return editor.stickerView.getAllSticker().get(0);
    }

    /** Where the card shows the logo's corners. */
    private static float[] values(Sticker sticker) {
        return sticker.getMappedCorners();
    }

    /** A tap as the user makes it: only on a shown, enabled view. */
    static void click(View view) {
        assertTrue(view.isShown() && view.isEnabled());
        view.performClick();
        AppStart.idle(0);
    }

    /** A finger tap on the sticker's centre, sent to the window's root as the screen sends it. */
    static void tapSticker(StickerView layer, Sticker sticker) {
        float[] center = sticker.getMappedCenter();
        int[] at = new int[2];
        layer.getLocationInWindow(at);
        float x = at[0] + center[0] * layer.getCanvasScale();
        float y = at[1] + center[1] * layer.getCanvasScale();
        long time = SystemClock.uptimeMillis();
        layer.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        layer.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppStart.idle(0);
    }

    @Test
    public void undoAndRedoTwoChangesAndEachChangeIsAutosaved() throws Exception {
        Activity activity = EditorLoadTest.open(new AppStart(), "card_1003.json");
        EditorFragment editor = EditorLoadTest.editor(activity);
        EditorLoadTest.addText(activity, "First");
        AppStart.waitFor(() -> editor.undoStack.size() == 2 && editor.selectedIndex != -1);
        int row = editor.selectedIndex;
        EditorLoadTest.addText(activity, "Second");
        AppStart.waitFor(() -> editor.undoStack.size() == 3 && savedJson(row).contains("Second"));
        assertTrue(savedJson(row).contains("First"));
        assertEquals(5, editor.textStickerView.getStickerCount());

        click(activity.findViewById(R.id.btnUndo));
        AppStart.waitFor(() -> editor.textStickerView.getStickerCount() == 4);
        click(activity.findViewById(R.id.btnUndo));
        AppStart.waitFor(() -> editor.textStickerView.getStickerCount() == 3);
        assertEquals(3, editor.textStickerView.getStickerCount());
        assertEquals(1, editor.undoStack.size());

        click(activity.findViewById(R.id.btnRedo));
        click(activity.findViewById(R.id.btnRedo));
        AppStart.idle(0);
        assertEquals(5, editor.textStickerView.getStickerCount());
        assertEquals(3, editor.undoStack.size());
    }

    static String savedJson(int id) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                BusinessCardContentProvider.MY_DESIGN_URI, null, "id = ?", new String[]{String.valueOf(id)}, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("json_data")) : "";
        }
    }
}
