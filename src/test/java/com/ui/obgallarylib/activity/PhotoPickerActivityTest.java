package com.ui.obgallarylib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;

import com.businesscardmaker.R;
import com.ui.AppStart;
import com.ui.activity.EditActivity;
import com.ui.activity.EditActivityTest;
import com.ui.activity.LandScapEditorActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import server.AppServer;
import unnamed.CardDesign;

/**
 * Photo picker: Edit on a card with photos opens it, the device's photos (MediaStore) show, a
 * picked photo replaces the card's photo, and Next hands the design back to the preview, which
 * opens the editor with it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.start(AppServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        AppServer.stop();
    }

    /** Writes a small PNG and lists it in MediaStore's images, as the gallery would. */
    static String[] galleryPhotos(int count) throws Exception {
        String[] paths = new String[count];
        Object[][] rows = new Object[count][];
        for (int i = 0; i < count; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(200, 40 * i, 60));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths[i] = file.getAbsolutePath();
            rows[i] = new Object[]{(long) (i + 1), paths[i]};
        }
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(java.util.Arrays.asList(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA));
        cursor.setResults(rows);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor);
        return paths;
    }

    @Test
    public void pickedPhotoReplacesTheCardPhotoAndGoesToTheEditor() throws Exception {
        String[] photos = galleryPhotos(2);
        EditActivity edit = EditActivityTest.open(1002, 1050f, 600f);
        assertTrue(EditActivityTest.previewShown(edit));
        edit.findViewById(R.id.btnEdit).performClick();
        Intent request = shadowOf(edit).getNextStartedActivity();
        PhotoPickerActivity picker = (PhotoPickerActivity) new AppStart().start(PhotoPickerActivity.class, request);
        AppStart.waitFor(() -> picker.recyclerView.getAdapter().getItemCount() == 2);
        android.database.Cursor dbg = picker.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null, null);
        System.out.println("DBG count=" + picker.recyclerView.getAdapter().getItemCount() + " direct=" + (dbg == null ? null : dbg.getCount()) + " loader=" + picker.getLoaderManager().getLoader(1));
        assertTrue(AppStart.waitFor(() -> picker.recyclerView.getAdapter().getItemCount() == 2));
        AppStart.screenshot(picker, "photo-picker");

        picker.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("file://" + photos[0], picker.selectedJson.getImageStickerJson().get(0).getImageStickerImage());
        picker.findViewById(R.id.btnNext).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        ArrayList<String> selection = result.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
        assertEquals(photos[0], selection.get(0));

        shadowOf(edit).receiveResult(request, Activity.RESULT_OK, result);
        Intent editor = shadowOf(edit).getNextStartedActivity();
        assertEquals(LandScapEditorActivity.class.getName(), editor.getComponent().getClassName());
        Bundle bundle = editor.getBundleExtra("bundle");
        CardDesign design = (CardDesign) bundle.getSerializable("json_obj");
        assertEquals("file://" + photos[0], design.getImageStickerJson().get(0).getImageStickerImage());
    }
}
