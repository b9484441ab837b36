/*
 * Checks that a photo picked from the device gallery ends up on the card in the editor.
 * galleryPhotos first puts real PNG files behind new MediaStore rows. The test then opens a card
 * preview and catches the intent that Edit starts. It runs the picker from that intent, taps the
 * first gallery photo, and hands the picker's result back to the preview. Last, it starts the
 * editor the preview asks for and compares that editor's image sticker path with the picked file.
 */
package com.ui.obgallarylib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.businesscardmaker.R;
import com.ui.AppStart;
import com.ui.activity.EditActivity;
import com.ui.activity.EditActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import unnamed.EditorFragment;

/**
 * Photo picker: Edit on a card with photos opens it, the device's photos (MediaStore) show, a
 * picked photo replaces the card's photo, and Next hands the design back to the preview, which
 * opens the editor with it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest extends AppStart.WithServer {

    /** Adds small PNGs to MediaStore's images through the ContentResolver, as a camera app would. */
    static ArrayList<String> galleryPhotos(int count) throws Exception {
        // Every row is created through the application's own resolver, the same one the picker
        // reads the gallery from.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo" + i + ".png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // The insert only gives back a row URI. The DATA query then reads the file path the
            // store chose for that row, and this method returns those paths in insertion order.
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                cursor.moveToFirst();
                paths.add(cursor.getString(0));
            }
            // The file the store names is written in place (openOutputStream needs JDK module access).
            File file = new File(paths.get(i));
            // The store names a path without creating the file, so its folder may not exist yet,
            // and FileOutputStream would fail without mkdirs.
            file.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            // The green channel changes with the index, so the photos differ: i = 0 gives rgb(200,
            // 0, 60) and i = 1 gives rgb(200, 40, 60).
            bitmap.eraseColor(Color.rgb(200, 40 * i, 60));
            try (OutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return paths;
    }

    @Test
    public void pickedPhotoReplacesTheCardPhotoAndTheEditorShowsIt() throws Exception {
        ArrayList<String> photos = galleryPhotos(2);
        // a bundled card with a photo place
        EditActivity edit = EditActivityTest.open(902, 1003);
        assertTrue(EditActivityTest.previewShown(edit));
        AppStart.tap(edit.findViewById(R.id.btnEdit));
        // Edit's tap only queues this intent. The picker is started by hand from it, and the same
        // intent later identifies the result.
        Intent request = shadowOf(edit).getNextStartedActivity();
        PhotoPickerActivity picker = (PhotoPickerActivity) new AppStart().start(PhotoPickerActivity.class, request);
        // The picker is ready only when both the two gallery photos are listed and the card's
        // single photo place has its sticker.
        assertTrue(AppStart.waitFor(() -> picker.recyclerView.getAdapter().getItemCount() == 2
                && picker.stickerContainer.stickers.size() == 1));
        AppStart.screenshot(picker, "photo-picker");

        // The adapter's first item is the photo that the tap at position 0 picks. It must be one
        // of the paths galleryPhotos wrote.
        String picked = picker.selectionManager.adapter.items.get(0);
        assertTrue(photos.contains(picked));
        AppStart.tap(picker.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(AppStart.waitFor(() -> picker.stickerContainer.stickers.size() == 1));
        AppStart.tap(picker.findViewById(R.id.btnNext));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // This delivers the picker's result intent to the preview as the answer to its own
        // request, the way a finished picker would return.
        shadowOf(edit).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        Intent intent = shadowOf(edit).getNextStartedActivity();
        FragmentActivity editorScreen = (FragmentActivity) new AppStart().start(intent.getComponent().getClassName(), intent);
        EditorFragment editor = (EditorFragment) editorScreen.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        assertTrue(AppStart.waitFor(() -> editor.imageStickerView.getStickerCount() == 1));
        assertEquals("file://" + picked, editor.imageStickerView.getAllSticker().get(0).imagePath);
    }
}
