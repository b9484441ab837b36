/*
 * Robolectric tests that drive the card editor through its pickers: gallery photos cropped by
 * uCrop and added as stickers, the three sticker pickers, background colour, gallery and stock
 * images, and the text panel's tabs. Most tests open the editor on a stored card template and drop
 * the starts queued while it loaded. Then they tap buttons and play the Android host for
 * started-for-result intents: answer gives a result directly, startNext and returnResult build and
 * run the child activity, and crop runs uCrop's screen. Undo and redo are checked against the
 * autosaved row read by savedText.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.businesscardmaker.R;
import com.ui.AppStart;
import com.ui.activity.EditActivity;
import com.ui.activity.EditActivityTest;
import com.ui.fragment.background.new_ui.BackgroundActivityPortrait;
import com.ui.fragment.sticker.new_ui.StickerActivityPortrait;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.UCropView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

/** Editor: photo (gallery + crop), sticker pickers (1712), background colour and gallery crop (3112), text style. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorPickTest extends AppStart.WithServer {

    /** Dexter keeps a permission request of an earlier test's (destroyed) activity as ongoing. */
    @Before
    public void forgetEarlierPermissionRequests() throws Exception {
        // Dexter keeps its singleton in a static field named instance, so the receiver passed to
        // set is null; clearing it makes the next request build a fresh Dexter.
        java.lang.reflect.Field instance = com.karumi.dexter.Dexter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * The 64 by 64 default is enough for every pick these tests make.
     */
    static File png(Activity activity, String name) throws Exception {
        return png(activity, name, 64, 64);
    }

    /**
     * The name alone sets the extension the editor sees, so "photo.gif" holds PNG bytes under a
     * .gif name; an existing file of that name is overwritten.
     */
    static File png(Activity activity, String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the next started activity with RESULT_OK (request 0: started by the fragment, code not checked). */
    static ShadowActivity.IntentForResult answer(Activity activity, int request, Intent data) {
        // This removes the intent from the shadow's queue, so each call consumes one start; with
        // nothing queued it returns null and the next line fails with a NullPointerException.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        if (request != 0) {
            assertEquals(request, started.requestCode);
        }
        // The result reaches onActivityResult under the request code the start was recorded with,
        // whatever was passed as request.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
        return started;
    }


    /** Starts the activity the host would start for the next started-for-result intent. */
    static <T extends Activity> T startNext(Activity from, Class<T> type) {
        // Peeking leaves the intent queued, so returnResult can later consume it and answer under
        // its request code; checking the class name first fails fast when another screen was
        // started.
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the child through create, start and resume with the host's intent, so it
        // reads the same extras it would on a phone.
        T child = Robolectric.buildActivity(type, intent).setup().get();
        AppStart.idle(0);
        return child;
    }

    /** Hands the finished child's result back to the activity that started it, as the host does. */
    static void returnResult(Activity from, Activity child) {
        // The child must already have called finish; the code and intent it set with setResult go
        // back under the request code of the start startNext peeked.
        assertTrue(child.isFinishing());
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppStart.idle(0);
    }

    /** uCrop's screen loads the picked image and its crop is answered as uCrop answers (the crop itself is native). */
    static Uri crop(Activity from) throws Exception {
        // Consumes the crop start, so crop can be called only once per start, and it must use
        // uCrop's request code.
        ShadowActivity.IntentForResult crop = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        Activity screen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        ImageView image = ((UCropView) screen.findViewById(com.yalantis.ucrop.R.id.ucrop)).getCropImageView();
        // A drawable on the crop view shows that uCrop decoded the picked file from the intent's
        // input Uri.
        assertTrue(AppStart.waitFor(() -> image.getDrawable() != null));
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Files.copy without REPLACE_EXISTING throws if the output already exists, so the editor's
        // output path must still be free when crop runs.
        java.nio.file.Files.copy(png(from, "cropped.png").toPath(), new File(output.getPath()).toPath());
        // The editor reads the cropped file from EXTRA_OUTPUT_URI, the same key the crop intent
        // carried.
        shadowOf(from).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        return output;
    }

    /** The editor's Add Image, Gallery; the file manager answers with the file's Uri. */
    static void pickFromGallery(Activity activity, File file) {
        AppStart.tap(activity.findViewById(R.id.btnAddImage));
        // The latest dialog is the Add Image chooser; item index 1 is its gallery entry.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        answer(activity, EditorHelper.REQUEST_GALLERY, new Intent().setData(Uri.fromFile(file)));
        AppStart.idle(0);
    }

    @Test
    public void galleryPhotoIsCroppedAndAddedWhileOtherTypesAreRefused() throws Exception {
        Activity activity = EditorLoadTest.fromStart(new AppStart(), "card_1003.json");
        EditorFragment editor = EditorLoadTest.editor(activity);
        AppStart.waitFor(() -> editor.stickerView.getStickerCount() == 1);
        // These two calls drop the oldest queued start of each kind, so the null check and answers
        // below see only starts the test makes.
        shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity();
        // The camera permission is granted up front, before any pick is made.
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);

        File text = new File(activity.getCacheDir(), "note.txt");
        java.nio.file.Files.write(text.toPath(), "not an image".getBytes());
        // Each refused file must start no crop and show the failure snackbar; the loop runs twice,
        // once for the text file and once for the PNG named .gif.
        for (File refused : new File[]{text, png(activity, "photo.gif")}) {
            pickFromGallery(activity, refused);
            assertNull(shadowOf(activity).getNextStartedActivityForResult());
            TextView message = activity.findViewById(com.google.android.material.R.id.snackbar_text);
            assertEquals("Failed to choose image", message.getText().toString());
        }
        // Neither refusal may leave an image path behind.
        assertNull(editor.imagePath);

        pickFromGallery(activity, png(activity, "photo.png"));
        Uri cropped = crop(activity);
        // The loaded card already holds one sticker, so the photo is the second, at index 1, and
        // its path ends with the crop's output path.
        assertTrue(AppStart.waitFor(() -> editor.stickerView.getStickerCount() == 2));
        assertTrue(editor.stickerView.getAllSticker().get(1).imagePath.endsWith(cropped.getPath()));
        AppStart.screenshot(activity, "editor-photo-added");
    }

    @Test
    public void eachStickerTypeListsItsOwnItemsAndAPickLandsOnTheCard() throws Exception {
        Activity activity = EditorLoadTest.fromStart(new AppStart(), "card_1003.json");
        EditorFragment editor = EditorLoadTest.editor(activity);
        AppStart.waitFor(() -> editor.stickerView.getStickerCount() == 1);
        shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity();

        // add returns false for a repeat, so an item listed by two of the Graphics, Shapes and
        // Text Art pickers fails with the item as the message.
        Set<String> listed = new HashSet<>();
        // Starts at 1 for the card's loaded sticker; the three pickers take it to 2, 3 and 4.
        int count = 1;
        for (int button : new int[]{R.id.btnGraphics, R.id.btnShapes, R.id.btnTextArt}) {
            AppStart.tap(activity.findViewById(button));
            StickerActivityPortrait picker = startNext(activity, StickerActivityPortrait.class);
            assertFalse(picker.items.isEmpty());
            for (String item : picker.items) {
                assertTrue(item, listed.add(item));
            }
            // Tapping the first item in the picker's grid must make the picker finish with its
            // result.
            AppStart.tap(picker.recyclerView.getChildAt(0));
            returnResult(activity, picker);
            // The incremented count is copied to a final local so the lambda can read it.
            int added = ++count;
            assertTrue(AppStart.waitFor(() -> editor.stickerView.getStickerCount() == added));
        }
        // Redo draws the last pick again from the path the picker gave.
        assertTrue(AppStart.waitFor(() -> editor.undoStack.size() == 4));
        // Waiting for four undo entries first makes sure the last pick is recorded; one undo takes
        // the count from 4 to 3, and redo brings it back to 4.
        EditorStickerTest.tapView(activity, R.id.btnUndo);
        assertTrue(AppStart.waitFor(() -> editor.stickerView.getStickerCount() == 3));
        EditorStickerTest.tapView(activity, R.id.btnRedo);
        assertTrue(AppStart.waitFor(() -> editor.stickerView.getStickerCount() == 4));
    }

    @Test
    public void backgroundColourAndGalleryCropAreApplied() throws Exception {
        Activity activity = EditorLoadTest.fromStart(new AppStart(), "card_1003.json");
        EditorFragment editor = EditorLoadTest.editor(activity);
        AppStart.waitFor(() -> editor.stickerView.getStickerCount() == 1);
        shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity();

        AppStart.tap(activity.findViewById(R.id.btnBackgroundImage));
        // The colour tap is answered directly with request 0, so the start's request code goes
        // unchecked; the colour comes in the "bg_color" extra.
        answer(activity, 0, new Intent().putExtra("bg_color", Color.BLUE));
        // The colour is checked right after receiveResult with no wait, so the editor must apply
        // it while handling the result.
        assertEquals(Color.BLUE, ((ColorDrawable) editor.backgroundImage.getBackground()).getColor());
        assertTrue(AppStart.waitFor(() -> editor.undoStack.size() >= 2));

        AppStart.tap(activity.findViewById(R.id.btnBackgroundImage));
        // The second tap is not answered directly: the background screen is built and run, and the
        // gallery pick, the crop and the result pass through it.
        BackgroundActivityPortrait screen = startNext(activity, BackgroundActivityPortrait.class);
        AppStart.tap(screen.findViewById(R.id.btnAddToGallery));
        answer(screen, EditorHelper.REQUEST_GALLERY, new Intent().setData(Uri.fromFile(png(activity, "bg.png"))));
        AppStart.idle(0);
        Uri cropped = crop(screen);
        returnResult(activity, screen);
        // The editor stores the crop's output Uri as a string, in the same form crop returned it.
        assertEquals(cropped.toString(), editor.backgroundImagePath);
        assertTrue(AppStart.waitFor(() -> editor.backgroundImage.getDrawable() != null));
    }

    /** The background screen is recreated (as on a configuration change): its pickers are restored in place. */
    @Test
    public void backgroundScreenIsRecreatedWithItsPickers() throws Exception {
        Activity activity = EditorLoadTest.fromStart(new AppStart(), "card_1003.json");
        AppStart.tap(activity.findViewById(R.id.btnBackgroundImage));
        // Peeking leaves the start queued; the test only needs its intent to build the screen.
        Intent intent = shadowOf(activity).peekNextStartedActivityForResult().intent;
        org.robolectric.android.controller.ActivityController<BackgroundActivityPortrait> screen =
                Robolectric.buildActivity(BackgroundActivityPortrait.class, intent).setup();
        AppStart.idle(0);
        // recreate destroys the screen and builds it again from its saved state, as on a
        // configuration change.
        screen.recreate();
        AppStart.idle(0);
        assertTrue(screen.get().findViewById(R.id.btnAddToGallery).isShown());
    }

    /** The background screen's stock images: a second page on scrolling, a pick downloaded and set as the card's background. */
    @Test
    public void stockImagesPageAndThePickedOneBecomesTheBackground() throws Exception {
        Activity activity = EditorLoadTest.fromStart(new AppStart(), "card_1003.json");
        EditorFragment editor = EditorLoadTest.editor(activity);
        AppStart.tap(activity.findViewById(R.id.btnBackgroundImage));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(com.ui.fragment.background.new_ui.BackgroundActivityPortrait.class.getName(), started.intent.getComponent().getClassName());
        FragmentActivity screen = (FragmentActivity) new AppStart().start(started.intent.getComponent().getClassName(), started.intent);
        // The stock page is looked up by the tag the screen gave it, its class name.
        StockImageFragment stock = (StockImageFragment) screen.getSupportFragmentManager().findFragmentByTag(StockImageFragment.class.getName());
        // The first page holds 20 images.
        assertTrue(AppStart.waitFor(() -> stock.imageList.size() == 20));
        android.view.View root = screen.getWindow().getDecorView();
        android.util.DisplayMetrics size = screen.getResources().getDisplayMetrics();
        // The decor view is measured and laid out at the display's size so the grid has a real
        // height; without a layout there is nothing for scrollBy to move.
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(size.widthPixels, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(size.heightPixels, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, size.widthPixels, size.heightPixels);
        // The grid is the second child of the stock fragment's content view.
        RecyclerView grid = (RecyclerView) ((android.view.ViewGroup) stock.contentView).getChildAt(1);
        // A large scroll reaches the end of the grid and makes the stock page load its next page,
        // taking the list from 20 to 22 images.
        grid.scrollBy(0, 10000);
        assertTrue(AppStart.waitFor(() -> stock.imageList.size() == 22));
        // Laying out again binds the two new items; the second scroll then brings them into view
        // and the third layout creates their view holders.
        root.layout(0, 0, size.widthPixels, size.heightPixels);
        grid.scrollBy(0, 10000);
        root.layout(0, 0, size.widthPixels, size.heightPixels);
        // Adapter position 21 is the 22nd and last image, the one from the second page.
        AppStart.tap(grid.findViewHolderForAdapterPosition(21).itemView);
        assertTrue(AppStart.waitFor(screen::isFinishing));
        Intent result = shadowOf(screen).getResultIntent();
        String path = result.getStringExtra("img_path");
        // The path must end with the picked image's file name and the file must be non-empty, so
        // the pick was downloaded before the screen finished.
        assertTrue(path, path.endsWith("822_bg_2.png") && new File(path).length() > 0);
        // The screen's result goes back under the request code of the editor's original start.
        shadowOf(activity).receiveResult(started.intent, shadowOf(screen).getResultCode(), result);
        assertEquals(path, editor.backgroundImagePath);
        assertTrue(AppStart.waitFor(() -> editor.backgroundImage.getDrawable() != null));
    }

    @Test
    public void textOpacityStaysWhenAnotherTabOpensAndIsUndoneRedoneAndAutosaved() throws Exception {
        Activity activity = EditorLoadTest.fromStart(new AppStart(), "card_1003.json");
        EditorFragment editor = EditorLoadTest.editor(activity);
        int id = editor.textStickerView.getAllSticker().get(0).id;
        // before is the sticker's loaded opacity and stored is the template's; after undoing
        // everything the sticker must match the first and the saved row the second.
        int before = ((TextSticker) editor.textStickerView.getSticker(id)).opacity;
        int stored = editor.cardTemplate.getTextJson().get(0).getOpacity();
        // Tapping the sticker's centre selects it.
        EditorStickerTest.tap(activity, editor.textStickerView, editor.textStickerView.getSticker(id).getMappedCenter());
        // Back closes the panel the tap opened; the Text button opens it again for the selected text.
        activity.onBackPressed();
        EditorStickerTest.tapView(activity, R.id.btnText);
        TextMainFragment panel = (TextMainFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(TextMainFragment.class.getName());
        // tab selects the opacity page; its portrait seek bar is the one the touch below hits.
        SeekBar bar = tab(panel, OpacityControlFragment.class).portraitSeekBar;
        // The tab pager scrolls over several frames, so the bar is only shown and enabled once
        // they are drawn.
        frames(activity);
        assertTrue(bar.isShown() && bar.isEnabled());
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // The touch lands 40% along the bar's track, padding excluded; a bar at window x 0, width
        // 300 and paddings of 20 gives 0 + 20 + 260 × 0.4 = 124.
        float x = at[0] + bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 0.4f;
        // DOWN then UP at the same point, sent through the decor view, reach the bar as a real tap
        // would and set its progress.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, x, at[1] + bar.getHeight() / 2f, 0);
            activity.getWindow().getDecorView().dispatchTouchEvent(event);
            event.recycle();
        }
        AppStart.idle(0);
        int opacity = bar.getProgress();
        // The delta of 2 allows for rounding between the pixel position and the progress steps.
        assertEquals(40, opacity, 2);
        assertEquals(opacity, ((TextSticker) editor.textStickerView.getSticker(id)).opacity);
        // Opening the shadow tab and coming back must keep both the bar's progress and the
        // sticker's opacity.
        tab(panel, ShadowFragment.class);
        tab(panel, OpacityControlFragment.class);
        assertEquals(opacity, bar.getProgress());
        assertEquals(opacity, ((TextSticker) editor.textStickerView.getSticker(id)).opacity);
        // The autosaved row must also pick up the new opacity.
        assertTrue(AppStart.waitFor(() -> Integer.valueOf(opacity).equals(savedText(editor, id).getOpacity())));

        // Undoing size − 1 times leaves only the bottom entry of the undo stack.
        int steps = editor.undoStack.size() - 1;
        for (int i = 0; i < steps; i++) {
            EditorStickerTest.tapView(activity, R.id.btnUndo);
        }
        // After the undos the saved row holds the template's opacity again and the sticker its
        // loaded one.
        assertTrue(AppStart.waitFor(() -> Integer.valueOf(stored).equals(savedText(editor, id).getOpacity())));
        assertEquals(before, ((TextSticker) editor.textStickerView.getSticker(id)).opacity);
        // Redoing the same number of steps must bring back the picked opacity, both in the sticker
        // and in the saved row.
        for (int i = 0; i < steps; i++) {
            EditorStickerTest.tapView(activity, R.id.btnRedo);
        }
        assertEquals(opacity, ((TextSticker) editor.textStickerView.getSticker(id)).opacity);
        assertTrue(AppStart.waitFor(() -> Integer.valueOf(opacity).equals(savedText(editor, id).getOpacity())));
    }

    @Test
    public void textToolOpensAfterThePreviewStoredItsFontsAndAServerFontIsAppliedUndoneAndAutosaved() throws Exception {
        // The card is opened on its preview first; the preview must be shown before Edit is
        // tapped.
        EditActivity edit = EditActivityTest.open(102, 1003);
        assertTrue(EditActivityTest.previewShown(edit));
        EditorStickerTest.tapView(edit, R.id.btnEdit);
        // Edit starts the editor with a plain start, and that intent is run here as the host
        // would.
        Intent open = shadowOf(edit).getNextStartedActivity();
        Activity activity = new AppStart().start(open.getComponent().getClassName(), open);
        EditorFragment editor = EditorLoadTest.editor(activity);
        // Waiting for the first undo entry makes sure the card has loaded.
        AppStart.waitFor(() -> editor.undoStack.size() > 0);
        int id = editor.textStickerView.getAllSticker().get(0).id;
        String before = ((TextSticker) editor.textStickerView.getSticker(id)).fontName;
        String stored = editor.cardTemplate.getTextJson().get(0).getFontName();
        EditorStickerTest.tap(activity, editor.textStickerView, editor.textStickerView.getSticker(id).getMappedCenter());
        TextMainFragment panel = (TextMainFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(TextMainFragment.class.getName());
        FontFragment fonts = tab(panel, FontFragment.class);
        // The font catalog fills after the panel opens, so the wait gives it its first item.
        assertTrue(AppStart.waitFor(() -> fonts.catalogView.getChildCount() > 0));
        View dejaVu = fonts.catalogView.getChildAt(0);
        assertTrue(dejaVu.isShown() && dejaVu.isEnabled());
        AppStart.tap(dejaVu);
        // The first catalog entry sets the sticker's font to a path ending in
        // DejaVuSerif-Bold.ttf.
        assertTrue(AppStart.waitFor(() -> ((TextSticker) editor.textStickerView.getSticker(id)).fontName.endsWith("DejaVuSerif-Bold.ttf")));
        // The server's removed-font answer has been handled against the stored catalogs.
        assertTrue(AppStart.waitFor(() -> !"0".equals(AppPreferences.getInstance().preferences.getString("ob_deleted_font_sync_time", "0"))));
        assertTrue(AppStart.waitFor(() -> String.valueOf(savedText(editor, id).getFontName()).endsWith("DejaVuSerif-Bold.ttf")));

        // As in the opacity test, the bottom entry stays so undo returns to the loaded state.
        int steps = editor.undoStack.size() - 1;
        for (int i = 0; i < steps; i++) {
            EditorStickerTest.tapView(activity, R.id.btnUndo);
        }
        // The saved row returns to the template's font name and the sticker to its loaded one.
        assertTrue(AppStart.waitFor(() -> stored.equals(savedText(editor, id).getFontName())));
        assertEquals(before, ((TextSticker) editor.textStickerView.getSticker(id)).fontName);
        for (int i = 0; i < steps; i++) {
            EditorStickerTest.tapView(activity, R.id.btnRedo);
        }
        // Redo restores the server font in the sticker and, after autosave, in the saved row.
        assertTrue(((TextSticker) editor.textStickerView.getSticker(id)).fontName.endsWith("DejaVuSerif-Bold.ttf"));
        assertTrue(AppStart.waitFor(() -> String.valueOf(savedText(editor, id).getFontName()).endsWith("DejaVuSerif-Bold.ttf")));
    }

    /** Draws the window frame by frame for a second, as the phone does, so the tab pager's scroll runs. */
    static void frames(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out: a width or height of 0 makes createBitmap throw
        // an IllegalArgumentException.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms come to 960 ms, close to one second at 60 frames per second.
        for (int i = 0; i < 60; i++) {
            AppStart.idle(16);
            root.draw(canvas);
        }
    }

    /** The text as the My Designs row holds it. */
    static TextJson savedText(EditorFragment editor, int id) {
        // savedJson reads the design row at the editor's selected index.
        String json = EditorStickerTest.savedJson(editor.selectedIndex);
        if (!json.isEmpty()) {
            for (TextJson text : editor.getGson().fromJson(json, CardDesign.class).getTextJson()) {
                if (text.getId() == id) {
                    return text;
                }
            }
        }
        // An empty row, or one without the id, yields a blank TextJson, so a caller's wait
        // compares against empty values and keeps polling instead of throwing.
        return new TextJson();
    }

    @Test
    public void textToolTabsChangeTheSelectedTextSticker() throws Exception {
        Activity activity = EditorLoadTest.fromStart(new AppStart(), "card_1003.json");
        EditorFragment editor = EditorLoadTest.editor(activity);
        TextSticker name = (TextSticker) editor.textStickerView.getAllSticker().get(0);
        editor.textStickerView.setCurrentSticker(name.id);
        // The listener is called directly, as a touch on the sticker would call it, so the Text
        // button opens the panel for this sticker.
        editor.textStickerView.onStickerOperationListener.onStickerTouchedDown(name);
        AppStart.tap(activity.findViewById(R.id.btnText));
        AppStart.idle(0);
        TextMainFragment panel = (TextMainFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(TextMainFragment.class.getName());
        ColorFragment color = tab(panel, ColorFragment.class);
        android.view.View swatch = color.recyclerView.getChildAt(2);
        // From the third swatch on, the loop steps forward until a swatch's colour differs from
        // the sticker's, so the tap must change it.
        for (int i = 3; color.colors.get(color.recyclerView.getChildLayoutPosition(swatch)).equals(name.color); i++) {
            swatch = color.recyclerView.getChildAt(i);
        }
        int picked = (Integer) color.colors.get(color.recyclerView.getChildLayoutPosition(swatch));
        AppStart.tap(swatch);
        assertEquals(picked, name.color);
        slide(tab(panel, ShadowFragment.class), 12);
        assertEquals(12f, name.shadowDistance, 0f);
        slide(tab(panel, LetterSpacingFragment.class), 30);
        assertEquals(30f, name.letterSpacing, 0f);
        slide(tab(panel, LineSpacingFragment.class), 5);
        // The line spacing page turns 5 into 0.5, a tenth of the slider value.
        assertEquals(0.5f, name.lineSpacingExtra, 0f);
        slide(tab(panel, RotationFragment.class), 90);
        // Either sign of 90 degrees passes, within half a degree.
        assertEquals(90d, Math.abs(name.calculateRotation(name.matrix)), 0.5d);
        float scale = name.getCurrentScale();
        // Setting the zoom slider five steps above the tool state's current zoom must enlarge the
        // sticker.
        slide(tab(panel, ZoomFragment.class), EditorToolState.zoom + 5);
        assertTrue(name.getCurrentScale() > scale);
        // findViewWithTag matches with equals, so the boxed 2 finds the button, and the assert
        // shows it sets textAlign 3.
        AppStart.tap(tab(panel, AlignmentFragment.class).getView().findViewWithTag(2));
        assertEquals(3, name.textAlign);
    }

    /** Selects the panel's tab holding a page of the given type, as a user would, and returns the page. */
    private static <T extends Fragment> T tab(TextMainFragment panel, Class<T> type) {
        // Pages are matched by type; the tab at the same index is selected so the panel shows that
        // page, and the first match is returned.
        for (int i = 0; i < panel.pagerAdapter.getCount(); i++) {
            if (type.isInstance(panel.pagerAdapter.getItem(i))) {
                panel.tabLayout.getTabAt(i).select();
                AppStart.idle(0);
                return type.cast(panel.pagerAdapter.getItem(i));
            }
        }
        // A missing page type fails the test, naming the type.
        throw new AssertionError(type.getSimpleName() + " is not a tab");
    }

    /**
     * The two calls, in this order and with fromUser true, are what a drag ending on value
     * delivers; the bar's own progress is not set.
     */
    private static void slide(TextControlFragment page, int value) {
        page.onProgressChanged(page.seekBar, value, true);
        page.onStopTrackingTouch(page.seekBar);
    }
}
