package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import com.talrono.obshapecrop.ui.activity.ObCShapeListActivity;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.ui.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import server.AppServer;

/** Shape crop: started from the editor's photo tools on the selected logo, saved to crop_result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeCropTest {
    private final AppStart app = new AppStart();

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.start(AppServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        AppServer.stop();
    }
    private EditorFragment editor;
    private ShadowActivity.IntentForResult request;

    /** The editor with its logo selected; the photo panel's "Crop Shape" starts the shape crop. */
    private ObCShapeMainActivity openShapeCrop() throws Exception {
        editor = FontCatalogTest.openEditor(app);
        editor.stickerView.setCurrentSticker(editor.stickerView.getAllSticker().get(0).id);
        editor.navigateToTool(2, null);
        AppStart.idle(0);
        FilterFragment panel = (FilterFragment) editor.getActivity().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FilterFragment).findFirst().get();
        panel.getView().findViewWithTag(2).performClick();
        do {
            request = shadowOf(editor.getActivity()).getNextStartedActivityForResult();
        } while (!ObCShapeMainActivity.class.getName().equals(request.intent.getComponent().getClassName()));
        return (ObCShapeMainActivity) app.start(ObCShapeMainActivity.class, request.intent);
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    @Test
    public void logoCroppedOnTwoBackgroundColoursIsSavedAndReturnedToTheEditor() throws Exception {
        ObCShapeMainActivity shape = openShapeCrop();
        AppStart.waitFor(() -> false);
        shape.findViewById(ShapeCropIds.btnShape).performClick();
        AppStart.idle(0);
        ShapeFragment shapes = (ShapeFragment) shape.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShapeFragment).findFirst().get();
        shapes.applyShape(AppServer.url() + "files/images/logo_circle.png");
        AppStart.waitFor(() -> false);
        shape.findViewById(ShapeCropIds.btnBackground).performClick();
        AppStart.idle(0);
        for (int colour : new int[]{Color.RED, Color.BLUE}) {
            shape.OnBackgroundColorChange(null, -11, colour);
            assertEquals(colour, (int) BackgroundState.color);
        }
        layout(shape);
        AppStart.screenshot(shape, "shape-crop-blue");
        shape.findViewById(ShapeCropIds.save).performClick();
        assertTrue(AppStart.waitFor(shape::isFinishing));
        Intent result = shadowOf(shape).getResultIntent();
        String path = result.getStringExtra("crop_result");
        assertNotNull(path);
        assertTrue(path, path.replace("file://", "").startsWith(ShapeState.cropDirPath));
        Bitmap saved;
        try (java.io.InputStream in = new java.io.FileInputStream(path.replace("file://", ""))) {
            saved = BitmapFactory.decodeStream(in);
        }
        assertEquals(Color.BLUE, saved.getPixel(2, 2));

        shadowOf(editor.getActivity()).receiveResult(request.intent, Activity.RESULT_OK, result);
        Sticker logo = editor.stickerView.getCurrentSticker();
        assertTrue(AppStart.waitFor(() -> logo.imagePath != null && logo.imagePath.endsWith(path)));
    }

    @Test
    public void moreListsTheServersShapesAndThePickedOneIsApplied() throws Exception {
        ObCShapeMainActivity shape = openShapeCrop();
        shape.findViewById(ShapeCropIds.btnShape).performClick();
        AppStart.idle(0);
        ShapeFragment shapes = (ShapeFragment) shape.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShapeFragment).findFirst().get();
        ((android.view.ViewGroup) shapes.getView()).getChildAt(1).performClick();
        ShadowActivity.IntentForResult more = shadowOf(shape).getNextStartedActivityForResult();
        ObCShapeListActivity list = (ObCShapeListActivity) app.start(ObCShapeListActivity.class, more.intent);
        assertTrue(AppStart.waitFor(() -> list.shapeUrls.size() == 3));
        assertTrue(list.shapeUrls.get(1), list.shapeUrls.get(1).endsWith("files/images/shape_triangle.png"));
        layout(list);
        list.contentView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(list.isFinishing());
        shadowOf(shape).receiveResult(more.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals(list.shapeUrls.get(1), shape.shapeUrl);
        // The triangle: clear at the top-left corner, solid near the bottom-left one.
        assertTrue(AppStart.waitFor(() -> shape.transShapeImage.getDrawable() instanceof android.graphics.drawable.BitmapDrawable));
        Bitmap mask = ((android.graphics.drawable.BitmapDrawable) shape.transShapeImage.getDrawable()).getBitmap();
        assertEquals(0, Color.alpha(mask.getPixel(0, 0)));
        assertEquals(255, Color.alpha(mask.getPixel(mask.getWidth() / 10, mask.getHeight() * 95 / 100)));
    }

    @Test
    public void gradientBackgroundSendsAnUnpaidUserToThePurchaseScreen() throws Exception {
        ObCShapeMainActivity shape = openShapeCrop();
        shape.findViewById(ShapeCropIds.btnBackground).performClick();
        AppStart.idle(0);
        BackgroundFragment background = (BackgroundFragment) shape.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BackgroundFragment).findFirst().get();
        background.viewPager.setCurrentItem(1);
        AppStart.idle(0);
        layout(shape);
        BackgroundGradientFragment gradients = (BackgroundGradientFragment) background.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BackgroundGradientFragment).findFirst().get();
        layout(shape);
        gradients.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(shape).getNextStartedActivity();
        assertEquals(com.ui.activity.BaseFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertNull(BackgroundState.gradient);
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        ObCShapeMainActivity shape = openShapeCrop();
        shape.onBackPressed();
        AppStart.idle(0);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!shape.isFinishing());
    }

    @Test
    public void withoutAListenerTheShapeCropFinishesAtOnce() {
        ShapeCropManager.getInstance().listener = null;
        Activity shape = app.start(ObCShapeMainActivity.class, new Intent());
        assertTrue(shape.isFinishing());
    }
}
