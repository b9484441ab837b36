/*
 * Runs the shape crop on a fixed w1080dp-h1920dp screen against the test server. openShapeCrop
 * opens the editor, makes its first sticker current, opens tool 2's FilterFragment, taps its view
 * tagged 2 and starts ObCShapeMainActivity from the captured request. cropAndSave then picks a
 * shape and a background, saves, hands the result back to the editor under that request and
 * returns the PNG read from disk; the editor and request fields carry state between the two, so
 * openShapeCrop must run first. The other tests check the shape list from "more", the gradient
 * page for an unpaid user, back, a missing listener and swatch marking.
 */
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;


/** Shape crop: started from the editor's photo tools on the selected logo, saved to crop_result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w1080dp-h1920dp")
public class ShapeCropTest extends AppStart.WithServer {
    /**
     * JUnit makes a new instance for each test, so this AppStart and the fields below start fresh
     * in every test.
     */
    private final AppStart app = new AppStart();

    private EditorFragment editor;
    /**
     * Kept so the result goes back under the intent the editor asked with; receiveResult matches
     * on it.
     */
    private ShadowActivity.IntentForResult request;

    /** The editor with its logo selected; the photo panel's "Crop Shape" starts the shape crop. */
    private ObCShapeMainActivity openShapeCrop() throws Exception {
        editor = FontCatalogTest.openEditor(app);
        editor.stickerView.setCurrentSticker(editor.stickerView.getAllSticker().get(0).id);
        editor.navigateToTool(2, null);
        AppStart.idle(0);
        FilterFragment panel = (FilterFragment) editor.getActivity().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FilterFragment).findFirst().get();
        AppStart.tap(panel.getView().findViewWithTag(2));
        // The tap may queue other activities for result first; the loop skips them, and if none is
        // the shape crop, request becomes null and the loop throws.
        do {
            request = shadowOf(editor.getActivity()).getNextStartedActivityForResult();
        } while (!ObCShapeMainActivity.class.getName().equals(request.intent.getComponent().getClassName()));
        // Robolectric does not launch started activities, so the shape crop is built here from the
        // captured intent.
        return (ObCShapeMainActivity) app.start(ObCShapeMainActivity.class, request.intent);
    }



    /**
     * The first layout lets the list scroll, the second binds the row at position; without it
     * findViewHolderForAdapterPosition can return null for a row not yet bound.
     */
    private static View row(Activity activity, androidx.recyclerview.widget.RecyclerView list, int position) {
        AppStart.layout(activity);
        list.scrollToPosition(position);
        AppStart.layout(activity);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The background menu's page (0 colours, 1 gradients, 2 images), picked by its tab. */
    private static <T extends androidx.fragment.app.Fragment> T backgroundPage(ObCShapeMainActivity shape, int tab, Class<T> type) {
        AppStart.tap(shape.findViewById(ShapeCropIds.btnBackground));
        BackgroundFragment background = (BackgroundFragment) shape.getSupportFragmentManager().findFragmentByTag(BackgroundFragment.class.getName());
        AppStart.layout(shape);
        // The tab views sit in the tab layout's first child; tab is their index.
        AppStart.tap(((android.view.ViewGroup) background.tabLayout.getChildAt(0)).getChildAt(tab));
        AppStart.layout(shape);
        // The cast is unchecked: type only fixes T, so a page of another class fails with
        // ClassCastException where the caller stores it.
        return (T) background.pagerAdapter.currentFragment;
    }

    /** Picks the shape list's row, the background, saves; returns the saved PNG after the editor took it. */
    private Bitmap cropAndSave(int shapeRow, int tab, int backgroundRow, int button) throws Exception {
        ObCShapeMainActivity shape = openShapeCrop();
        AppStart.tap(shape.findViewById(ShapeCropIds.btnShape));
        ShapeFragment shapes = (ShapeFragment) shape.getSupportFragmentManager().findFragmentByTag(ShapeFragment.class.getName());
        // Waits until the server's three shapes are listed.
        assertTrue(AppStart.waitFor(() -> shapes.shapeUrls.size() == 3));
        AppStart.tap(row(shape, shapes.shapeList, shapeRow));
        // The picked shape's mask has loaded once the view holds a BitmapDrawable.
        assertTrue(AppStart.waitFor(() -> shape.transShapeImage.getDrawable() instanceof android.graphics.drawable.BitmapDrawable));
        if (tab == 2) {
            BackgroundFragment.PatternFragment images = backgroundPage(shape, 2, BackgroundFragment.PatternFragment.class);
            assertTrue(AppStart.waitFor(() -> images.urls.size() == 2));
            AppStart.tap(row(shape, images.recyclerView, backgroundRow));
            // This condition never turns true, so waitFor just runs out its full wait, giving the
            // picked image time to load; its result is ignored.
            AppStart.waitFor(() -> false);
        } else {
            ColorPickerFragment colours = backgroundPage(shape, 0, BackgroundColorFragment.class);
            View item = row(shape, colours.colorRecycler, backgroundRow);
            // button 0 taps the swatch itself; any other id taps that view inside it, as
            // btnBlendNone does for no background.
            AppStart.tap(button == 0 ? item : item.findViewById(button));
        }
        AppStart.layout(shape);
        AppStart.tap(shape.findViewById(ShapeCropIds.save));
        assertTrue(AppStart.waitFor(shape::isFinishing));
        Intent result = shadowOf(shape).getResultIntent();
        String path = result.getStringExtra("crop_result");
        assertTrue(path, path.replace("file://", "").startsWith(ShapeState.cropDirPath));
        shadowOf(editor.getActivity()).receiveResult(request.intent, Activity.RESULT_OK, result);
        // The logo is fetched before the editor applies the result, which it does asynchronously;
        // the wait below checks its image path.
        Sticker logo = editor.stickerView.getCurrentSticker();
        assertTrue(AppStart.waitFor(() -> logo.imagePath != null && logo.imagePath.endsWith(path)));
        // The crop area is square, so the shape keeps its proportions on the card.
        assertEquals(logo.getWidth(), logo.getHeight());
        try (java.io.InputStream in = new java.io.FileInputStream(path.replace("file://", ""))) {
            Bitmap saved = BitmapFactory.decodeStream(in);
            assertEquals(saved.getWidth(), saved.getHeight());
            return saved;
        }
    }

    /** The logo stays inside the shape; outside it is the background (a colour, an image, or nothing). */
    @Test
    public void theCropKeepsTheImageInsideTheShapeOnEachKindOfBackground() throws Exception {
        // Circle (row 0) on colour swatch 3: pixel (1, 1) lies outside a centred circle, so it is
        // the opaque swatch colour, while the centre shows the logo and must differ.
        Bitmap circleOnColour = cropAndSave(0, 0, 3, 0);
        int colour = circleOnColour.getPixel(1, 1);
        assertEquals(255, Color.alpha(colour));
        assertTrue(circleOnColour.getPixel(circleOnColour.getWidth() / 2, circleOnColour.getHeight() / 2) != colour);

        // Triangle (row 1) on image 1: the corner must have the image's own pixel value, and the
        // point at half width and three quarters height lies inside the triangle, so it differs.
        Bitmap triangleOnImage = cropAndSave(1, 2, 1, 0);
        assertEquals(0xFF1E3C6E, triangleOnImage.getPixel(1, 1));
        assertTrue(triangleOnImage.getPixel(triangleOnImage.getWidth() / 2, triangleOnImage.getHeight() * 3 / 4) != 0xFF1E3C6E);

        // Swatch 0's btnBlendNone gives no background: the corner is fully transparent, while the
        // logo at the centre stays fully opaque.
        Bitmap circleOnNothing = cropAndSave(0, 0, 0, com.businesscardmaker.R.id.btnBlendNone);
        assertEquals(0, Color.alpha(circleOnNothing.getPixel(1, 1)));
        assertEquals(255, Color.alpha(circleOnNothing.getPixel(circleOnNothing.getWidth() / 2, circleOnNothing.getHeight() / 2)));
    }

    @Test
    public void moreListsTheServersShapesAndThePickedOneIsApplied() throws Exception {
        ObCShapeMainActivity shape = openShapeCrop();
        AppStart.tap(shape.findViewById(ShapeCropIds.btnShape));
        ShapeFragment shapes = (ShapeFragment) shape.getSupportFragmentManager().findFragmentByTag(ShapeFragment.class.getName());
        // The root's child at index 1 is taken as the "more" button.
        AppStart.tap(((android.view.ViewGroup) shapes.getView()).getChildAt(1));
        ShadowActivity.IntentForResult more = shadowOf(shape).getNextStartedActivityForResult();
        ObCShapeListActivity list = (ObCShapeListActivity) app.start(ObCShapeListActivity.class, more.intent);
        assertTrue(AppStart.waitFor(() -> list.shapeUrls.size() == 3));
        // The server's second shape must be the triangle image.
        assertTrue(list.shapeUrls.get(1), list.shapeUrls.get(1).endsWith("files/images/shape_triangle.png"));
        AppStart.layout(list);
        AppStart.tap(list.contentView.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(list.isFinishing());
        // The list's result goes back under the shape crop's own request, which sets shapeUrl to
        // the picked entry.
        shadowOf(shape).receiveResult(more.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals(list.shapeUrls.get(1), shape.shapeUrl);
        // The triangle's mask: solid at the top-left corner, clear inside near the bottom-left one.
        assertTrue(AppStart.waitFor(() -> shape.transShapeImage.getDrawable() instanceof android.graphics.drawable.BitmapDrawable));
        Bitmap mask = ((android.graphics.drawable.BitmapDrawable) shape.transShapeImage.getDrawable()).getBitmap();
        assertEquals(255, Color.alpha(mask.getPixel(0, 0)));
        assertEquals(0, Color.alpha(mask.getPixel(mask.getWidth() / 10, mask.getHeight() * 95 / 100)));
    }

    @Test
    public void gradientBackgroundSendsAnUnpaidUserToThePurchaseScreen() throws Exception {
        ObCShapeMainActivity shape = openShapeCrop();
        BackgroundGradientFragment gradients = backgroundPage(shape, 1, BackgroundGradientFragment.class);
        // Gradient row 1 opens the purchase screen with come_from "shape_crop" instead of
        // applying, so BackgroundState.gradient stays null.
        AppStart.tap(row(shape, gradients.recyclerView, 1));
        Intent next = shadowOf(shape).getNextStartedActivity();
        assertEquals(com.ui.activity.BaseFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("shape_crop", next.getBundleExtra("bundle").getString("come_from"));
        assertNull(BackgroundState.gradient);
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        ObCShapeMainActivity shape = openShapeCrop();
        // Back shows an AlertDialog asking first; the activity keeps running until it is answered.
        shape.onBackPressed();
        AppStart.idle(0);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!shape.isFinishing());
    }

    @Test
    public void withoutAListenerTheShapeCropFinishesAtOnce() {
        // With the manager's listener cleared, the shape crop finishes as soon as it starts, even
        // with an empty intent.
        ShapeCropManager.getInstance().listener = null;
        Activity shape = app.start(ObCShapeMainActivity.class, new Intent());
        assertTrue(shape.isFinishing());
    }

    @Test
    public void aColourPickedAfterAnotherLeavesTheFirstSwatchUnmarked() throws Exception {
        ObCShapeMainActivity shape = openShapeCrop();
        ColorPickerFragment colours = backgroundPage(shape, 0, BackgroundColorFragment.class);
        // Swatch 3 is picked, then 4; row 3 is bound again so its inner border shows the default
        // drawable, meaning the mark moved to 4.
        AppStart.tap(row(shape, colours.colorRecycler, 3));
        AppStart.tap(row(shape, colours.colorRecycler, 4));
        row(shape, colours.colorRecycler, 3);
        View inner = ((ColorItemViewHolder) colours.colorRecycler.findViewHolderForAdapterPosition(3)).innerBorder;
        assertEquals(com.businesscardmaker.R.drawable.ob_cs_bkg_pattern_border_default, shadowOf(inner.getBackground()).getCreatedFromResId());
    }
}
