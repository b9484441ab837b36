package unnamed;

import static org.junit.Assert.assertEquals;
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
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.businesscardmaker.R;
import com.ui.AppStart;
import com.ui.activity.EditActivity;
import com.ui.activity.EditActivityTest;
import com.ui.fragment.sticker.new_ui.StickerActivityPortrait;
import com.yalantis.ucrop.UCrop;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Editor: photo (gallery + crop), sticker picker result 1712, background result 3112, text style. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorPickTest {

    /** Dexter keeps a permission request of an earlier test's (destroyed) activity as ongoing. */
    @Before
    public void forgetEarlierPermissionRequests() throws Exception {
        java.lang.reflect.Field instance = com.karumi.dexter.Dexter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @BeforeClass
    public static void startServer() throws Exception {
        EditorLoadTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        EditorLoadTest.stopServer();
    }

    static File png(Activity activity, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the next started activity with RESULT_OK (request 0: started by the fragment, code not checked). */
    static ShadowActivity.IntentForResult answer(Activity activity, int request, Intent data) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        if (request != 0) {
            assertEquals(request, started.requestCode);
        }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
        return started;
    }

    @Test
    public void galleryPhotoIsCroppedAndAddedWhileOtherTypesAreRefused() throws Exception {
        Activity activity = EditorLoadTest.open(new AppStart(), "card_1003.json");
        EditorFragment editor = EditorLoadTest.editor(activity);
        AppStart.waitFor(() -> editor.stickerView.getStickerCount() == 1);
        shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity();

        editor.cardLayoutHelper.onImagesPicked(List.of(new PickedMedia(png(activity, "photo.gif").getPath())));
        AppStart.idle(0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(editor.imagePath);

        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        activity.findViewById(R.id.btnAddImage).performClick();
        AppStart.idle(0);
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        answer(activity, EditorHelper.REQUEST_GALLERY, new Intent().setData(Uri.fromFile(png(activity, "photo.png"))));
        AppStart.idle(0);
        assertTrue(editor.imagePath != null && new File(editor.imagePath).isFile());
        // The picked photo goes to uCrop's screen; its result reaches the host as uCrop sends it.
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertNotNull(org.robolectric.Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity.class, crop.intent)
                .setup().get().findViewById(com.yalantis.ucrop.R.id.ucrop));
        File cropped = png(activity, "cropped.png");
        ((com.ui.activity.EditorActivity) activity).onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)));
        assertTrue(AppStart.waitFor(() -> editor.stickerView.getStickerCount() == 2));
        assertTrue(editor.stickerView.getAllSticker().get(1).imagePath.endsWith(cropped.getPath()));
        AppStart.screenshot(activity, "editor-photo-added");
    }

    @Test
    public void stickerAndBackgroundPickerResultsAreApplied() throws Exception {
        Activity activity = EditorLoadTest.open(new AppStart(), "card_1003.json");
        EditorFragment editor = EditorLoadTest.editor(activity);
        AppStart.waitFor(() -> editor.stickerView.getStickerCount() == 1);
        shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity();

        activity.findViewById(R.id.btnSticker).performClick();
        String art = png(activity, "art.png").getPath();
        ShadowActivity.IntentForResult picker = answer(activity, 0, new Intent().putExtra("img_path", art));
        assertEquals(StickerActivityPortrait.class.getName(), picker.intent.getComponent().getClassName());
        assertTrue(AppStart.waitFor(() -> editor.stickerView.getStickerCount() == 2));

        activity.findViewById(R.id.btnBackgroundImage).performClick();
        answer(activity, 0, new Intent().putExtra("bg_color", Color.BLUE));
        assertEquals(Color.BLUE, ((ColorDrawable) editor.backgroundImage.getBackground()).getColor());
        assertTrue(AppStart.waitFor(() -> editor.undoStack.size() >= 2));

        activity.findViewById(R.id.btnBackgroundImage).performClick();
        answer(activity, 0, new Intent().putExtra("img_path", art));
        assertEquals(art, editor.backgroundImagePath);
    }

    @Test
    public void textOpacityStaysWhenAnotherTabOpensAndIsUndoneRedoneAndAutosaved() throws Exception {
        Activity activity = EditorLoadTest.open(new AppStart(), "card_1003.json");
        EditorFragment editor = EditorLoadTest.editor(activity);
        int id = editor.textStickerView.getAllSticker().get(0).id;
        int before = ((TextSticker) editor.textStickerView.getSticker(id)).opacity;
        int stored = editor.cardTemplate.getTextJson().get(0).getOpacity();
        EditorStickerTest.tap(activity, editor.textStickerView, editor.textStickerView.getSticker(id).getMappedCenter());
        // Back closes the panel the tap opened; the Text button opens it again for the selected text.
        activity.onBackPressed();
        EditorStickerTest.tapView(activity, R.id.btnText);
        TextMainFragment panel = (TextMainFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(TextMainFragment.class.getName());
        SeekBar bar = tab(panel, OpacityControlFragment.class).portraitSeekBar;
        frames(activity);
        assertTrue(bar.isShown() && bar.isEnabled());
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        float x = at[0] + bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 0.4f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, x, at[1] + bar.getHeight() / 2f, 0);
            activity.getWindow().getDecorView().dispatchTouchEvent(event);
            event.recycle();
        }
        AppStart.idle(0);
        int opacity = bar.getProgress();
        assertEquals(40, opacity, 2);
        assertEquals(opacity, ((TextSticker) editor.textStickerView.getSticker(id)).opacity);
        tab(panel, ShadowFragment.class);
        tab(panel, OpacityControlFragment.class);
        assertEquals(opacity, bar.getProgress());
        assertEquals(opacity, ((TextSticker) editor.textStickerView.getSticker(id)).opacity);
        assertTrue(AppStart.waitFor(() -> Integer.valueOf(opacity).equals(savedText(editor, id).getOpacity())));

        int steps = editor.undoStack.size() - 1;
        for (int i = 0; i < steps; i++) {
            EditorStickerTest.tapView(activity, R.id.btnUndo);
        }
        assertTrue(AppStart.waitFor(() -> Integer.valueOf(stored).equals(savedText(editor, id).getOpacity())));
        assertEquals(before, ((TextSticker) editor.textStickerView.getSticker(id)).opacity);
        for (int i = 0; i < steps; i++) {
            EditorStickerTest.tapView(activity, R.id.btnRedo);
        }
        assertEquals(opacity, ((TextSticker) editor.textStickerView.getSticker(id)).opacity);
        assertTrue(AppStart.waitFor(() -> Integer.valueOf(opacity).equals(savedText(editor, id).getOpacity())));
    }

    @Test
    public void textToolOpensAfterThePreviewStoredItsFontsAndAServerFontIsAppliedUndoneAndAutosaved() throws Exception {
        EditActivity edit = EditActivityTest.open(1003, 600f, 1050f);
        assertTrue(EditActivityTest.previewShown(edit));
        EditorStickerTest.tapView(edit, R.id.btnEdit);
        Intent open = shadowOf(edit).getNextStartedActivity();
        Activity activity = new AppStart().start(open.getComponent().getClassName(), open);
        EditorFragment editor = EditorLoadTest.editor(activity);
        AppStart.waitFor(() -> editor.undoStack.size() > 0);
        int id = editor.textStickerView.getAllSticker().get(0).id;
        String before = ((TextSticker) editor.textStickerView.getSticker(id)).fontName;
        String stored = editor.cardTemplate.getTextJson().get(0).getFontName();
        EditorStickerTest.tap(activity, editor.textStickerView, editor.textStickerView.getSticker(id).getMappedCenter());
        TextMainFragment panel = (TextMainFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(TextMainFragment.class.getName());
        FontFragment fonts = tab(panel, FontFragment.class);
        assertTrue(AppStart.waitFor(() -> fonts.catalogView.getChildCount() > 0));
        View dejaVu = fonts.catalogView.getChildAt(0);
        assertTrue(dejaVu.isShown() && dejaVu.isEnabled());
        dejaVu.performClick();
        assertTrue(AppStart.waitFor(() -> ((TextSticker) editor.textStickerView.getSticker(id)).fontName.endsWith("DejaVuSerif-Bold.ttf")));
        // The server's removed-font answer has been handled against the stored catalogs.
        assertTrue(AppStart.waitFor(() -> !"0".equals(AppPreferences.getInstance().preferences.getString("ob_deleted_font_sync_time", "0"))));
        assertTrue(AppStart.waitFor(() -> String.valueOf(savedText(editor, id).getFontName()).endsWith("DejaVuSerif-Bold.ttf")));

        int steps = editor.undoStack.size() - 1;
        for (int i = 0; i < steps; i++) {
            EditorStickerTest.tapView(activity, R.id.btnUndo);
        }
        assertTrue(AppStart.waitFor(() -> stored.equals(savedText(editor, id).getFontName())));
        assertEquals(before, ((TextSticker) editor.textStickerView.getSticker(id)).fontName);
        for (int i = 0; i < steps; i++) {
            EditorStickerTest.tapView(activity, R.id.btnRedo);
        }
        assertTrue(((TextSticker) editor.textStickerView.getSticker(id)).fontName.endsWith("DejaVuSerif-Bold.ttf"));
        assertTrue(AppStart.waitFor(() -> String.valueOf(savedText(editor, id).getFontName()).endsWith("DejaVuSerif-Bold.ttf")));
    }

    /** Draws the window frame by frame for a second, as the phone does, so the tab pager's scroll runs. */
    static void frames(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            AppStart.idle(16);
            root.draw(canvas);
        }
    }

    /** The text as the My Designs row holds it. */
    static TextJson savedText(EditorFragment editor, int id) {
        String json = EditorStickerTest.savedJson(editor.selectedIndex);
        if (!json.isEmpty()) {
            for (TextJson text : editor.getGson().fromJson(json, CardDesign.class).getTextJson()) {
                if (text.getId() == id) {
                    return text;
                }
            }
        }
        return new TextJson();
    }

    @Test
    public void textToolTabsChangeTheSelectedTextSticker() throws Exception {
        Activity activity = EditorLoadTest.open(new AppStart(), "card_1003.json");
        EditorFragment editor = EditorLoadTest.editor(activity);
        TextSticker name = (TextSticker) editor.textStickerView.getAllSticker().get(0);
        editor.textStickerView.setCurrentSticker(name.id);
        editor.textStickerView.onStickerOperationListener.onStickerTouchedDown(name);
        activity.findViewById(R.id.btnText).performClick();
        AppStart.idle(0);
        TextMainFragment panel = (TextMainFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(TextMainFragment.class.getName());
        ColorFragment color = tab(panel, ColorFragment.class);
        android.view.View swatch = color.recyclerView.getChildAt(2);
        for (int i = 3; color.colors.get(color.recyclerView.getChildLayoutPosition(swatch)).equals(name.color); i++) {
            swatch = color.recyclerView.getChildAt(i);
        }
        int picked = (Integer) color.colors.get(color.recyclerView.getChildLayoutPosition(swatch));
        swatch.performClick();
        assertEquals(picked, name.color);
        slide(tab(panel, ShadowFragment.class), 12);
        assertEquals(12f, name.shadowDistance, 0f);
        slide(tab(panel, LetterSpacingFragment.class), 30);
        assertEquals(30f, name.letterSpacing, 0f);
        slide(tab(panel, LineSpacingFragment.class), 5);
        assertEquals(0.5f, name.lineSpacingExtra, 0f);
        slide(tab(panel, RotationFragment.class), 90);
        assertEquals(90d, Math.abs(name.calculateRotation(name.matrix)), 0.5d);
        float scale = name.getCurrentScale();
        slide(tab(panel, ZoomFragment.class), AppConfig2.zoom + 5);
        assertTrue(name.getCurrentScale() > scale);
        tab(panel, AlignmentFragment.class).getView().findViewWithTag(2).performClick();
        assertEquals(3, name.textAlign);
    }

    /** Selects the panel's tab holding a page of the given type, as a user would, and returns the page. */
    private static <T extends Fragment> T tab(TextMainFragment panel, Class<T> type) {
        for (int i = 0; i < panel.pagerAdapter.getCount(); i++) {
            if (type.isInstance(panel.pagerAdapter.getItem(i))) {
                panel.tabLayout.getTabAt(i).select();
                AppStart.idle(0);
                return type.cast(panel.pagerAdapter.getItem(i));
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not a tab");
    }

    private static void slide(TextControlFragment page, int value) {
        page.onProgressChanged(page.seekBar, value, true);
        page.onStopTrackingTouch(page.seekBar);
    }
}
