package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.businesscardmaker.R;
import com.ui.AppStart;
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

    /** The background screen's stock images: a second page on scrolling, a pick downloaded and set as the card's background. */
    @Test
    public void stockImagesPageAndThePickedOneBecomesTheBackground() throws Exception {
        Activity activity = EditorLoadTest.open(new AppStart(), "card_1003.json");
        EditorFragment editor = EditorLoadTest.editor(activity);
        ShapeCropTest.tap(activity.findViewById(R.id.btnBackgroundImage));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(com.ui.fragment.background.new_ui.BackgroundActivityPortrait.class.getName(), started.intent.getComponent().getClassName());
        FragmentActivity screen = (FragmentActivity) new AppStart().start(started.intent.getComponent().getClassName(), started.intent);
        StockImageFragment stock = (StockImageFragment) screen.getSupportFragmentManager().findFragmentByTag(StockImageFragment.class.getName());
        assertTrue(AppStart.waitFor(() -> stock.imageList.size() == 20));
        android.view.View root = screen.getWindow().getDecorView();
        android.util.DisplayMetrics size = screen.getResources().getDisplayMetrics();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(size.widthPixels, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(size.heightPixels, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, size.widthPixels, size.heightPixels);
        RecyclerView grid = (RecyclerView) ((android.view.ViewGroup) stock.contentView).getChildAt(1);
        grid.scrollBy(0, 10000);
        assertTrue(AppStart.waitFor(() -> stock.imageList.size() == 22));
        root.layout(0, 0, size.widthPixels, size.heightPixels);
        grid.scrollBy(0, 10000);
        root.layout(0, 0, size.widthPixels, size.heightPixels);
        ShapeCropTest.tap(grid.findViewHolderForAdapterPosition(21).itemView);
        assertTrue(AppStart.waitFor(screen::isFinishing));
        Intent result = shadowOf(screen).getResultIntent();
        String path = result.getStringExtra("img_path");
        assertTrue(path, path.endsWith("822_bg_2.png") && new File(path).length() > 0);
        shadowOf(activity).receiveResult(started.intent, shadowOf(screen).getResultCode(), result);
        assertEquals(path, editor.backgroundImagePath);
        assertTrue(AppStart.waitFor(() -> editor.backgroundImage.getDrawable() != null));
    }

    @Test
    public void textOpacityToolChangesTheSelectedTextSticker() throws Exception {
        Activity activity = EditorLoadTest.open(new AppStart(), "card_1003.json");
        EditorFragment editor = EditorLoadTest.editor(activity);
        TextSticker name = (TextSticker) editor.textStickerView.getAllSticker().get(0);
        editor.textStickerView.setCurrentSticker(name.id);
        editor.textStickerView.onStickerOperationListener.onStickerTouchedDown(name);
        activity.findViewById(R.id.btnText).performClick();
        AppStart.idle(0);
        TextMainFragment panel = (TextMainFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(TextMainFragment.class.getName());
        OpacityControlFragment opacity = null;
        for (int i = 0; i < panel.pagerAdapter.getCount(); i++) {
            Fragment page = panel.pagerAdapter.getItem(i);
            if (page instanceof OpacityControlFragment) {
                opacity = (OpacityControlFragment) page;
            }
        }
        SeekBar seekBar = new SeekBar(activity);
        seekBar.setProgress(40);
        opacity.onProgressChanged(seekBar, 40, true);
        assertEquals(40, name.opacity);
        assertTrue(AppStart.waitFor(() -> editor.undoStack.size() == 2));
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
