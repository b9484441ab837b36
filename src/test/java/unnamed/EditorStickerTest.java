/*
 * Drives the card editor as a user would: each test opens a server template from the start screen,
 * waits until its logo or texts are drawn, then taps buttons, panel pages and sticker points as
 * touch events. It checks the stickers, the undo history and the design row that autosave writes
 * to the content provider. The helpers at the bottom map card-unit points to window coordinates
 * through the layer's window position and canvas scale, open panel pages by tab index, and wait
 * for Undo or Redo to redraw the layer with new sticker objects. savedJson and savedStickers find
 * the autosaved row by the editor's selected index, so they are only meaningful once that index is
 * set.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ui.fragment.sticker.new_ui.StickerActivityPortrait;
import com.ui.view.sticker.StickerView;
import com.yalantis.ucrop.UCrop;

import com.core.database.providers.BusinessCardContentProvider;

import com.businesscardmaker.R;
import com.ui.AppStart;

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
public class EditorStickerTest extends AppStart.WithServer {

    /**
     * Lock and Copy start disabled while nothing is selected. Tapping the single logo selects it
     * and opens its panel, and Zoom + (position page, button 1) then serves as a probe: while the
     * logo is locked its scale stays within 0.0001, and after unlocking it grows.
     */
    @Test
    public void selectedStickerEnablesLockAllAndDuplicateAndLayers() throws Exception {
        Activity activity = EditorLoadTest.fromStart(new AppStart(), "card_1003.json");
        EditorFragment editor = EditorLoadTest.editor(activity);
        AppStart.waitFor(() -> editor.stickerView.getStickerCount() == 1);
        assertFalse(activity.findViewById(R.id.btnLock).isEnabled());
        assertFalse(activity.findViewById(R.id.btnCopy).isEnabled());
        Sticker logo = editor.stickerView.getAllSticker().get(0);
        tapSticker(editor.stickerView, logo);
        LogoOptionsFragment panel = logoPanel(activity);

        AppStart.tap(activity.findViewById(R.id.btnLock));
        assertTrue(logo.locked);
        float scale = logo.getCurrentScale();
        AppStart.tap(button(panel, 1, 1));
        assertEquals(scale, logo.getCurrentScale(), 0.0001);
        AppStart.tap(activity.findViewById(R.id.btnLock));
        assertFalse(logo.locked);
        AppStart.tap(button(panel, 1, 1));
        assertTrue(logo.getCurrentScale() > scale);

        // Copy adds a second sticker, so the layers list opened next must show two rows; the 1000
        // ms idle lets the list open before its visibility is read.
        AppStart.tap(activity.findViewById(R.id.btnCopy));
        assertEquals(2, editor.stickerView.getStickerCount());
        AppStart.tap(activity.findViewById(R.id.btnLayer));
        AppStart.idle(1000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layLayers).getVisibility());
        assertEquals(2, editor.layerListView.getAdapter().getItemCount());
        AppStart.screenshot(activity, "editor-sticker-edited");
    }

    @Test
    public void logoPanelPagesChangeTheTappedLogoAndUndoTakesEachBack() throws Exception {
        Activity activity = EditorLoadTest.fromStart(new AppStart(), "card_1003.json");
        EditorFragment editor = EditorLoadTest.editor(activity);
        AppStart.waitFor(() -> editor.stickerView.getStickerCount() == 1);
        Sticker logo = editor.stickerView.getAllSticker().get(0);
        tapSticker(editor.stickerView, logo);
        LogoOptionsFragment panel = logoPanel(activity);
        AppStart.screenshot(activity, "editor-logo-panel");
        // Picking a colour is the first change, so the history holds 2 entries, the loaded design
        // plus the colour, when Undo is tapped; after the undo the logo is either uncoloured or
        // coloured differently.
        int picked = pickColour(activity, panel, logo);
        logo = undone(activity, editor, 2);
        assertTrue(!logo.colorApplied || logo.color != picked);

        // Flip H, Flip V, Center, Zoom +, Zoom -: each moves the logo and is autosaved; undo puts
        // it back and redo moves it again.
        int row = editor.selectedIndex;
        // Each pair is {page, button} as button() reads them: page 0 holds the flips and page 1
        // holds Center, Zoom + and Zoom -. A command brings the history to 2 entries and Undo
        // takes it to 1. Redo brings it back to 2, so the second undone call can wait for 2 and
        // the loop ends with the logo as it was.
        for (int[] command : new int[][]{{0, 0}, {0, 1}, {1, 0}, {1, 1}, {1, 2}}) {
            // The corners and the saved row are captured before the tap, so the autosave check
            // waits for any change to the row text rather than for a known value.
            float[] before = values(logo);
            String saved = savedJson(row);
            // The logo is tapped again on every pass because undo and redo redraw it as a new
            // object, which must be selected before its panel acts on it.
            tapSticker(editor.stickerView, logo);
            AppStart.tap(button(logoPanel(activity), command[0], command[1]));
            float[] after = values(logo);
            assertFalse(Arrays.equals(before, after));
            assertTrue(AppStart.waitFor(() -> !savedJson(row).equals(saved)));
            logo = undone(activity, editor, 2);
            // Corners are compared with a tolerance of 1 unit per coordinate.
            assertArrayEquals(before, values(logo), 1f);
            assertArrayEquals(after, values(redrawn(editor, activity.findViewById(R.id.btnRedo))), 1f);
            logo = undone(activity, editor, 2);
        }

        tapSticker(editor.stickerView, logo);
        // Button 0 of the edit page hides the selection border; undone then waits for 2 entries,
        // as it does for the other commands.
        AppStart.tap(button(logoPanel(activity), 2, 0));
        assertFalse(editor.stickerView.showBorder);
        logo = undone(activity, editor, 2);

        // Delete: undo brings the logo back as it was, its flip included.
        tapSticker(editor.stickerView, logo);
        // Flip H first, so the logo has a state that the undo of the Delete must restore. Delete
        // (edit page, button 3) is then a third entry, which is why undone waits for 3.
        AppStart.tap(button(logoPanel(activity), 0, 0));
        float[] flipped = values(logo);
        tapSticker(editor.stickerView, logo);
        AppStart.tap(button(logoPanel(activity), 2, 3));
        assertEquals(0, editor.stickerView.getStickerCount());
        assertArrayEquals(flipped, values(logo = undone(activity, editor, 3)), 1f);
        assertEquals(1, editor.stickerView.getStickerCount());
        // After the Delete is undone the history holds 2 entries, so this undo also takes back the
        // flip.
        logo = undone(activity, editor, 2);

        // Crop: uCrop gets the logo's image, and its result (of another shape) replaces the logo's
        // image with its proportions until undo; redo brings it back.
        tapSticker(editor.stickerView, logo);
        AppStart.tap(button(logoPanel(activity), 2, 1));
        // The crop answer is 64 by 32, a different shape from the logo's circle image.
        File cropped = EditorPickTest.png(activity, "logo-cropped.png", 64, 32);
        ShadowActivity.IntentForResult crop = EditorPickTest.answer(activity, UCrop.REQUEST_CROP,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)));
        // The crop request's input must be the logo's own file.
        assertTrue(crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI).toString().endsWith("logo_circle.png"));
        // Copied to a local that is never reassigned so the lambda can read it, since logo is
        // reassigned below.
        Sticker first = logo;
        assertTrue(AppStart.waitFor(() -> first.imagePath.endsWith(cropped.getPath())));
        // A 64 by 32 image is twice as wide as tall, so the logo's height must be half its width,
        // within 1 unit.
        assertEquals(first.getWidth() / 2f, first.getHeight(), 1f);
        assertTrue(undone(activity, editor, 2).imagePath.endsWith("logo_circle.png"));
        // Redo restores the cropped image, and with it the same 2:1 proportions.
        logo = redrawn(editor, activity.findViewById(R.id.btnRedo));
        assertEquals(logo.getWidth() / 2f, logo.getHeight(), 1f);

        // Replace: the sticker picker's (square) image takes the logo's place with its proportions,
        // is autosaved, and is drawn again by the undo of a Delete and of a move.
        tapSticker(editor.stickerView, logo);
        AppStart.tap(button(logoPanel(activity), 2, 2));
        // Replace (edit page, button 2) starts the sticker picker. Its first item is tapped and
        // returned as the activity result.
        StickerActivityPortrait picker = EditorPickTest.startNext(activity, StickerActivityPortrait.class);
        AppStart.tap(picker.recyclerView.getChildAt(0));
        EditorPickTest.returnResult(activity, picker);
        // The picked item's file name is the text after its last slash, and the logo's new
        // imagePath must end with it.
        String art = picker.items.get(0).substring(picker.items.get(0).lastIndexOf('/') + 1);
        Sticker second = logo;
        assertTrue(AppStart.waitFor(() -> second.imagePath.endsWith(art)));
        // The picked art is square, so width and height must match exactly.
        assertEquals(second.getWidth(), second.getHeight());
        // The autosaved row must name the new image path before the Delete below.
        assertTrue(AppStart.waitFor(() -> savedJson(row).contains(second.imagePath)));
        tapSticker(editor.stickerView, logo);
        AppStart.tap(button(logoPanel(activity), 2, 3));
        // The redone crop left 2 entries; Replace and Delete bring the count to 4, and undoing the
        // Delete must redraw the replaced image, not the cropped one.
        logo = undone(activity, editor, 4);
        assertEquals(second.imagePath, logo.imagePath);
        // A 40-unit drag from the centre adds a move entry, making 4 again, and its undo must also
        // keep the replaced image.
        move(activity, editor.stickerView, logo.getMappedCenter(), 40);
        logo = undone(activity, editor, 4);
        assertEquals(second.imagePath, logo.imagePath);
        // My Designs opens the saved design with the picked logo on it.
        EditorFragment reopened = MyDesignsTest.reopen(new AppStart());
        assertTrue(AppStart.waitFor(() -> reopened.stickerView.getStickerCount() == 1));
        assertEquals(second.imagePath, reopened.stickerView.getAllSticker().get(0).imagePath);
    }

    @Test
    public void aPhotoOnTheCardOutlivesATooLargePickAndItsDesignOpensWithoutItsFile() throws Exception {
        Activity activity = EditorLoadTest.fromStart(new AppStart(), "card_1003.json");
        EditorFragment editor = EditorLoadTest.editor(activity);
        AppStart.waitFor(() -> editor.stickerView.getStickerCount() == 1);
        // Pops any intents already recorded, so later reads of the shadow see only the intents
        // started by the steps below.
        ShadowActivity shadow = org.robolectric.Shadows.shadowOf(activity);
        shadow.getNextStartedActivityForResult();
        shadow.getNextStartedActivity();
        org.robolectric.Shadows.shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // The picked photo goes through the crop answer and becomes a second sticker beside the
        // logo; its file is kept to check that it survives and, later, that the design loads once
        // it is gone.
        EditorPickTest.pickFromGallery(activity, EditorPickTest.png(activity, "photo.png"));
        File photo = new File(EditorPickTest.crop(activity).getPath());
        assertTrue(AppStart.waitFor(() -> editor.stickerView.getStickerCount() == 2));
        // The photo's Crop is left in uCrop; then a gallery pick over 20 MB is refused.
        tapSticker(editor.stickerView, editor.stickerView.getAllSticker().get(1));
        AppStart.tap(button(logoPanel(activity), 2, 1));
        // The photo's Crop starts uCrop; answering RESULT_CANCELED with no data leaves the photo
        // unchanged, and Back then closes the panel.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        activity.onBackPressed();
        File big = new File(activity.getCacheDir(), "big.png");
        try (java.io.RandomAccessFile file = new java.io.RandomAccessFile(big, "rw")) {
            // 21L << 20 is 21 × 1,048,576 = 22,020,096 bytes, just over 20 MB; setLength extends
            // the empty file to that length without writing content.
            file.setLength(21L << 20);
        }
        EditorPickTest.pickFromGallery(activity, big);
        // The refused pick must leave the photo already on the card in place.
        assertTrue(photo.exists());
        // With the photo's file gone, the design still opens with its logo and text.
        assertTrue(AppStart.waitFor(() -> savedJson(editor.selectedIndex).contains(photo.getPath())));
        assertTrue(photo.delete());
        // the gallery choosers the app started
        while (org.robolectric.Shadows.shadowOf(activity.getApplication()).getNextStartedActivity() != null) {
        }
        // The empty loop above pops one recorded intent per call until getNextStartedActivity
        // returns null, so none is left over when the app is opened again.
        EditorFragment reopened = MyDesignsTest.reopen(new AppStart());
        // The template's three texts still load, and only the logo remains in the image layer,
        // because the photo whose file is gone is not drawn.
        assertTrue(AppStart.waitFor(() -> reopened.textStickerView.getStickerCount() == 3));
        assertEquals(1, reopened.stickerView.getStickerCount());
    }

    @Test
    @Config(qualifiers = "land")
    public void logoPanelInLandscapeSitsBesideTheCardAndItsColoursRecolourTheLogo() throws Exception {
        // Runs with the land qualifier, so the landscape layout is used. The panel's left edge
        // must be at or right of the card's right edge, and picking a colour is checked the same
        // way as in portrait.
        Activity activity = EditorLoadTest.fromStart(new AppStart(), "card_1001.json");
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
        // Global visible rects put all three views in window coordinates. The panel must sit below
        // the Undo button and above the editor toolbar, and the toolbar must have a height above
        // zero to count as shown.
        Rect shown = new Rect();
        panel.getView().getGlobalVisibleRect(shown);
        Rect top = new Rect();
        activity.findViewById(R.id.btnUndo).getGlobalVisibleRect(top);
        Rect bar = new Rect();
        activity.findViewById(R.id.editorToolBar).getGlobalVisibleRect(bar);
        assertTrue(shown.top >= top.bottom && shown.bottom <= bar.top && bar.height() > 0);
        // Page 0 of the panel is the colour page; button() adds 1 to its index to reach the
        // command pages.
        LogoColorPickerFragment colors = (LogoColorPickerFragment) page(panel, 0);
        // The second swatch child is used. Its width must exceed 40 dp, which is 40 times the
        // density in pixels.
        View swatch = colors.recyclerView.getChildAt(1);
        assertTrue(swatch.getWidth() > 40 * swatch.getResources().getDisplayMetrics().density);
        // The colour is read at the child's adapter position rather than at index 1, because child
        // and adapter indices differ once the list scrolls.
        int picked = (Integer) colors.colors.get(colors.recyclerView.getChildLayoutPosition(swatch));
        AppStart.tap(swatch);
        assertEquals(picked, logo.color);
        return picked;
    }

    /** The logo panel the tap opened. */
    private static LogoOptionsFragment logoPanel(Activity activity) {
        // Found by the tag equal to its class name; if no panel was added, panel is null and the
        // next line throws, which fails the test.
        LogoOptionsFragment panel = (LogoOptionsFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(LogoOptionsFragment.class.getName());
        assertTrue(panel.getView().isShown());
        return panel;
    }

    /** Taps the panel's tab of the given page and returns that page. */
    private static Fragment page(LogoOptionsFragment panel, int index) {
        // The tab strip is taken as the panel view's first child. Tapping the tab makes the pager
        // show that page before its fragment is returned.
        TabLayout tabs = (TabLayout) ((ViewGroup) panel.getView()).getChildAt(0);
        AppStart.tap(tabs.getTabAt(index).view);
        return panel.pagerAdapter.getItem(index);
    }

    /** The button of a command page (0 flip, 1 position, 2 edit), after tapping its tab. */
    private static View button(LogoOptionsFragment panel, int index, int button) {
        // Command pages start at pager index 1 because index 0 is the colour page. Buttons are
        // found by their view tag, and the int is boxed to an Integer so findViewWithTag can match
        // it with equals.
        return page(panel, index + 1).getView().findViewWithTag(button);
    }

    /** Taps Undo once the change made the history hold {@code entries}, and returns the logo drawn again. */
    private static Sticker undone(Activity activity, EditorFragment editor, int entries) {
        // The count includes the loaded design's own entry. Waiting for it keeps Undo from being
        // tapped before the change's entry has been pushed.
        assertTrue(AppStart.waitFor(() -> editor.undoStack.size() == entries));
        return redrawn(editor, activity.findViewById(R.id.btnUndo));
    }

    /** Taps Undo or Redo and returns the logo once the design has been drawn again. */
    private static Sticker redrawn(EditorFragment editor, View button) {
        // The current stickers are copied before the tap. The wait ends when the layer again holds
        // one sticker that is not among them, so this helper fits only single-logo designs and
        // relies on undo and redo drawing a new sticker object.
        List<Sticker> shown = new ArrayList<>(editor.stickerView.getAllSticker());
        AppStart.tap(button);
        assertTrue(AppStart.waitFor(() -> editor.stickerView.getStickerCount() == 1
                && !shown.contains(editor.stickerView.getAllSticker().get(0))));
        return editor.stickerView.getAllSticker().get(0);
    }

    /** Where the card shows the logo's corners. */
    private static float[] values(Sticker sticker) {
        return sticker.getMappedCorners();
    }


    /** A finger tap on the sticker's centre, sent to the window's root as the screen sends it. */
    static void tapSticker(StickerView layer, Sticker sticker) {
        // The centre is in card units, so it is scaled by the canvas scale and offset by the
        // layer's window position; for example, centre (100, 50) with scale 2 and the layer at
        // (10, 20) gives the window point (210, 120).
        float[] center = sticker.getMappedCenter();
        int[] at = new int[2];
        layer.getLocationInWindow(at);
        float x = at[0] + center[0] * layer.getCanvasScale();
        float y = at[1] + center[1] * layer.getCanvasScale();
        long time = SystemClock.uptimeMillis();
        // DOWN and UP share one down time and are 50 ms apart in event time; they go to the root
        // view so the window routes them, and idle(0) then runs the work the tap posted.
        layer.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        layer.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppStart.idle(0);
    }

    @Test
    public void undoAndRedoTwoChangesAndEachChangeIsAutosaved() throws Exception {
        Activity activity = EditorLoadTest.fromStart(new AppStart(), "card_1003.json");
        EditorFragment editor = EditorLoadTest.editor(activity);
        // Each added text adds a history entry: 1 for the loaded design, 2 after First and 3 after
        // Second, while the template's 3 texts plus the 2 new ones make 5.
        EditorLoadTest.addText(activity, "First");
        // The row id is read only once selectedIndex has left -1, which this wait ensures.
        AppStart.waitFor(() -> editor.undoStack.size() == 2 && editor.selectedIndex != -1);
        int row = editor.selectedIndex;
        EditorLoadTest.addText(activity, "Second");
        AppStart.waitFor(() -> editor.undoStack.size() == 3 && savedJson(row).contains("Second"));
        assertTrue(savedJson(row).contains("First"));
        assertEquals(5, editor.textStickerView.getStickerCount());

        // Each undo removes one text and is waited for, leaving only the loaded design's entry.
        AppStart.tap(activity.findViewById(R.id.btnUndo));
        AppStart.waitFor(() -> editor.textStickerView.getStickerCount() == 4);
        AppStart.tap(activity.findViewById(R.id.btnUndo));
        AppStart.waitFor(() -> editor.textStickerView.getStickerCount() == 3);
        assertEquals(3, editor.textStickerView.getStickerCount());
        assertEquals(1, editor.undoStack.size());

        // The two redos are tapped back to back with a single idle after them, so both must apply
        // without any wait in between.
        AppStart.tap(activity.findViewById(R.id.btnRedo));
        AppStart.tap(activity.findViewById(R.id.btnRedo));
        AppStart.idle(0);
        assertEquals(5, editor.textStickerView.getStickerCount());
        assertEquals(3, editor.undoStack.size());
    }

    @Test
    public void scaleHandleAndDuplicateAreUndoneRedoneAndAutosaved() throws Exception {
        Activity activity = EditorLoadTest.fromStart(new AppStart(), "card_1003.json");
        EditorFragment editor = EditorLoadTest.editor(activity);
        AppStart.waitFor(() -> editor.stickerView.getStickerCount() == 1);
        StickerView layer = editor.stickerView;
        // The logo is tracked by id because undo and redo replace the sticker object;
        // getSticker(id) always returns the current one.
        int id = layer.getAllSticker().get(0).id;
        float width = layer.getSticker(id).getWidth();
        tap(activity, layer, layer.getSticker(id).getMappedCenter());
        // Back closes the logo panel the tap opened; the logo stays selected.
        activity.onBackPressed();
        AppStart.screenshot(activity, "editor-logo-selected");
        StickerActionIcon handle = null;
        // Keeps the last icon whose action is an IconAction of type 26, which the test then drags
        // as the scale handle; if none matches, handle stays null and the touches below throw.
        for (StickerActionIcon icon : layer.icons) {
            if (icon.action instanceof IconAction && ((IconAction) icon.action).type == 26) {
                handle = icon;
            }
        }
        float[] center = layer.getSticker(id).getMappedCenter();
        touch(activity, layer, MotionEvent.ACTION_DOWN, handle.x, handle.y);
        // Moving the handle to centre + 1.5 × (handle − centre) stretches its distance from the
        // centre by 1.5; for example, centre (100, 100) and handle (140, 120) give (160, 130), so
        // the scale must come to 1.5.
        touch(activity, layer, MotionEvent.ACTION_MOVE, center[0] + (handle.x - center[0]) * 1.5f, center[1] + (handle.y - center[1]) * 1.5f);
        touch(activity, layer, MotionEvent.ACTION_UP, center[0] + (handle.x - center[0]) * 1.5f, center[1] + (handle.y - center[1]) * 1.5f);
        assertEquals(1.5f, layer.getSticker(id).getCurrentScale(), 0.01f);
        // the row held the logo before the change too: wait for its new width
        assertTrue(AppStart.waitFor(() -> editor.undoStack.size() == 2 && savedStickers(editor).size() == 1
                && Math.abs(savedStickers(editor).get(0).getWidth() - width * 1.5f) < 1));

        tapView(activity, R.id.btnCopy);
        assertEquals(2, layer.getStickerCount());
        // The copy keeps the scaled size: its width times its scale must equal 1.5 times the
        // original width, within 1.
        Sticker copy = layer.getAllSticker().get(1);
        assertEquals(width * 1.5f, copy.getWidth() * copy.getCurrentScale(), 1f);
        AppStart.waitFor(() -> editor.undoStack.size() == 3 && savedStickers(editor).size() == 2);
        assertEquals(2, savedStickers(editor).size());

        // The first undo removes the copy and the second removes the scale, after which both the
        // live size and the saved width return to the original width.
        tapView(activity, R.id.btnUndo);
        AppStart.waitFor(() -> layer.getStickerCount() == 1 && savedStickers(editor).size() == 1);
        assertEquals(1, savedStickers(editor).size());
        tapView(activity, R.id.btnUndo);
        AppStart.waitFor(() -> savedStickers(editor).get(0).getWidth() < width + 1);
        assertEquals(1f, layer.getSticker(id).getCurrentScale() * layer.getSticker(id).getWidth() / width, 0.01f);
        assertEquals(width, savedStickers(editor).get(0).getWidth(), 1f);

        // After two redos the copy is the second saved sticker, and its saved width is the scaled
        // one.
        tapView(activity, R.id.btnRedo);
        tapView(activity, R.id.btnRedo);
        AppStart.waitFor(() -> savedStickers(editor).size() == 2 && layer.getStickerCount() == 2);
        assertEquals(2, layer.getStickerCount());
        assertEquals(width * 1.5f, layer.getSticker(id).getWidth() * layer.getSticker(id).getCurrentScale(), 1f);
        assertEquals(width * 1.5f, savedStickers(editor).get(1).getWidth(), 1f);
    }

    @Test
    public void layerDragIsUndoneRedoneAndAutosaved() throws Exception {
        Activity activity = EditorLoadTest.fromStart(new AppStart(), "card_1003.json");
        EditorFragment editor = EditorLoadTest.editor(activity);
        AppStart.waitFor(() -> editor.stickerView.getStickerCount() == 1);
        StickerView layer = editor.stickerView;
        // The logo's id is kept, and the copy made next gets its own id. Sticker lists run from
        // bottom to top, so [logo, copy] means the copy is drawn above.
        int logo = layer.getAllSticker().get(0).id;
        tap(activity, layer, layer.getSticker(logo).getMappedCenter());
        activity.onBackPressed();
        tapView(activity, R.id.btnCopy);
        int copy = layer.getAllSticker().get(1).id;
        AppStart.waitFor(() -> editor.undoStack.size() == 2 && savedStickers(editor).size() == 2);
        // The undo of a move of the lower logo (held where the copy leaves it bare) keeps it below.
        float[] corners = layer.getSticker(logo).getMappedCorners();
        Sticker moved = layer.getSticker(logo);
        // The -40 offset drags up and to the left, the opposite way from the other moves.
        move(activity, layer, new float[]{corners[0] + 3, corners[1] + 3}, -40);
        assertTrue(AppStart.waitFor(() -> editor.undoStack.size() == 3));
        tapView(activity, R.id.btnUndo);
        // The undone move must redraw the logo as a new object and keep the order logo, then copy.
        assertTrue(AppStart.waitFor(() -> layer.getStickerCount() == 2 && layer.getSticker(logo) != moved));
        assertEquals(List.of(logo, copy), ids(layer.getAllSticker()));
        tapView(activity, R.id.btnLayer);
        AppStart.idle(1000);
        RecyclerView list = editor.layerListView;
        assertTrue(list.isShown());
        // Row 0 of the layers list is the top sticker, the copy, and the press starts at that
        // row's centre in window coordinates.
        View top = list.getChildAt(0);
        View below = list.getChildAt(1);
        int[] at = new int[2];
        top.getLocationInWindow(at);
        float x = at[0] + top.getWidth() / 2f;
        float y = at[1] + top.getHeight() / 2f;
        // Long-press the top row, then drag it below the other.
        long down = SystemClock.uptimeMillis();
        drag(activity, down, MotionEvent.ACTION_DOWN, x, y);
        // Waiting 100 ms past the long-press timeout lets the list start its drag before any move
        // arrives.
        AppStart.idle(ViewConfiguration.getLongPressTimeout() + 100);
        // Ten moves of 1.2 × row height / 10 each carry the finger 1.2 rows down, past the second
        // row's centre; for example, a 100 px row gives 12 px steps ending at y + 120.
        for (int i = 1; i <= 10; i++) {
            drag(activity, down, MotionEvent.ACTION_MOVE, x, y + top.getHeight() * 1.2f * i / 10);
        }
        drag(activity, down, MotionEvent.ACTION_UP, x, y + top.getHeight() * 1.2f);
        assertEquals(List.of(copy, logo), ids(layer.getAllSticker()));
        // The reorder is the third history entry, and the row must save the new order.
        AppStart.waitFor(() -> editor.undoStack.size() == 3 && savedIds(editor).equals(List.of(copy, logo)));
        assertEquals(List.of(copy, logo), savedIds(editor));

        tapView(activity, R.id.btnUndo);
        AppStart.waitFor(() -> savedIds(editor).equals(List.of(logo, copy)));
        assertEquals(List.of(logo, copy), ids(layer.getAllSticker()));
        assertEquals(List.of(logo, copy), savedIds(editor));
        tapView(activity, R.id.btnRedo);
        AppStart.waitFor(() -> savedIds(editor).equals(List.of(copy, logo)));
        assertEquals(List.of(copy, logo), ids(layer.getAllSticker()));
        assertEquals(List.of(copy, logo), savedIds(editor));
    }

    /**
     * Sticker ids in layer order, bottom first.
     */
    static List<Integer> ids(List<Sticker> stickers) {
        List<Integer> ids = new ArrayList<>();
        stickers.forEach(s -> ids.add(s.id));
        return ids;
    }

    /**
     * Ids of the saved row's stickers in saved order, compared with ids() to check that autosave
     * keeps the layer order.
     */
    static List<Integer> savedIds(EditorFragment editor) {
        List<Integer> ids = new ArrayList<>();
        savedStickers(editor).forEach(s -> ids.add(s.getId()));
        return ids;
    }

    /**
     * Takes window coordinates and keeps one down time for the whole gesture, so a series of calls
     * reads as a single drag; it idles 20 ms after each event.
     */
    static void drag(Activity activity, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
        AppStart.idle(20);
    }

    /** A finger at a point of the layer (card units), routed by the window as a real touch. */
    static void touch(Activity activity, StickerView layer, int action, float x, float y) {
        // Uses the same card-to-window mapping as tapSticker but dispatches to the decor view, and
        // gives every action a down time equal to its event time.
        int[] at = new int[2];
        layer.getLocationInWindow(at);
        float scale = layer.getCanvasScale();
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + x * scale, at[1] + y * scale, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
        AppStart.idle(0);
    }

    /** A finger that drags the sticker under the point by the distance (card units) on both axes. */
    static void move(Activity activity, StickerView layer, float[] point, float by) {
        // The move and the up share the end point, so the sticker ends up offset by (by, by) card
        // units.
        touch(activity, layer, MotionEvent.ACTION_DOWN, point[0], point[1]);
        touch(activity, layer, MotionEvent.ACTION_MOVE, point[0] + by, point[1] + by);
        touch(activity, layer, MotionEvent.ACTION_UP, point[0] + by, point[1] + by);
    }

    static void tap(Activity activity, StickerView layer, float[] point) {
        // A down and an up at one card point with no move between them.
        touch(activity, layer, MotionEvent.ACTION_DOWN, point[0], point[1]);
        touch(activity, layer, MotionEvent.ACTION_UP, point[0], point[1]);
    }

    /** Clicks a control as a finger would: only while it is shown and enabled. */
    static void tapView(Activity activity, int id) {
        AppStart.tap(activity.findViewById(id));
    }

    /** The logo layer's stickers as the My Designs row holds them. */
    static List<StickerJson> savedStickers(EditorFragment editor) {
        // savedJson returns an empty string when no row matches, and this yields an empty list
        // instead of parsing it.
        String json = savedJson(editor.selectedIndex);
        return json.isEmpty() ? new ArrayList<>() : editor.getGson().fromJson(json, CardDesign.class).getStickerJson();
    }

    static String savedJson(int id) {
        // Queries the design row whose id matches; a null cursor or no row gives the empty string,
        // and try-with-resources closes the cursor.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                BusinessCardContentProvider.MY_DESIGN_URI, null, "id = ?", new String[]{String.valueOf(id)}, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("json_data")) : "";
        }
    }
}
