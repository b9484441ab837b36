/*
 * Robolectric tests for leaving the editor: saving a card as PNG at original and HD size, the
 * preview a new design captures on close, and the back and exit dialogs. A fake media store
 * provider under the "media" authority backs each inserted row with a file in the cache, and a
 * primary storage volume is added before the editor opens. editor and save bundle these steps for
 * use by other tests. Saved images are measured by decoding their bounds only, and a copy goes to
 * a screens folder.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.widget.TextView;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

import com.businesscardmaker.R;
import com.core.database.providers.BusinessCardContentProvider;
import com.ui.AppStart;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.HomeTest;
import com.ui.activity.NEWBusinessCardMainActivity;
import com.ui.activity.SplashActivity;
import com.ui.activity.ShareImgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/** Editor: save as PNG (Original / HD) to the share screen; back and exit dialogs; watermark. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorSaveTest extends AppStart.WithServer {

    /** The phone's media store: rows are files in a folder; DATA gives the file's path. */
    public static class MediaStoreProvider extends android.content.ContentProvider {
        /**
         * Every row's image is a file in this cache folder, created when the row's stream is first
         * opened.
         */
        final java.io.File dir = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "media");

        java.io.File file(android.net.Uri uri) {
            // The row's last path segment, its id, names the file: row 3 is media/3.png.
            return new java.io.File(dir, uri.getLastPathSegment() + ".png");
        }

        @Override public boolean onCreate() { return true; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            dir.mkdirs();
            // Ids count the files already present plus one: an empty folder gives 1, one saved
            // file gives 2.
            android.net.Uri row = android.content.ContentUris.withAppendedId(uri, dir.list().length + 1);
            // Opening an output stream on the new row writes into the row's file through the
            // shadow content resolver.
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> {
                try {
                    return new FileOutputStream(file(row));
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
            });
            return row;
        }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) {
            // Whatever the projection, selection or sort, the cursor has one row whose _data
            // column is the file's absolute path.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{file(uri).getAbsolutePath()});
            return cursor;
        }
        /**
         * Updates always report one row changed and deletes none, whatever is passed.
         */
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 1; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public String getType(android.net.Uri uri) { return "image/png"; }
    }

    @Test
    public void saveOriginalAndHdOpenTheShareScreenWithThePng() throws Exception {
        Activity activity = editor(new AppStart());
        EditorFragment editor = EditorLoadTest.editor(activity);
        // Original gives 600 by 1050 and HD twice that, 1200 by 2100.
        assertEquals(600 + "x" + 1050, size(save(activity, 0), 0));
        // Saving must store the design in a row, so the index is no longer -1.
        assertTrue(editor.selectedIndex != -1);
        // The saved row holds the card's loaded text, so the design was written with its content.
        assertTrue(EditorStickerTest.savedJson(editor.selectedIndex).contains("robin@example.com"));
        assertEquals(1200 + "x" + 2100, size(save(activity, 1), 1));
    }

    /** From the start: the portrait card's editor (home, its category, the card, Edit) with its logo drawn. */
    public static Activity editor(AppStart app) throws Exception {
        // The media store must be set up before the editor opens, so saving has somewhere to
        // write.
        mediaStore();
        Activity activity = EditorLoadTest.fromStart(app, "card_1003.json");
        EditorFragment editor = EditorLoadTest.editor(activity);
        // The wait for the card's one sticker is the logo being drawn; its result is not checked.
        AppStart.waitFor(() -> editor.stickerView.getStickerCount() == 1);
        return activity;
    }

    static void mediaStore() {
        // The provider is registered under the "media" authority, the one the editor's media store
        // Uris use.
        org.robolectric.Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        android.os.storage.StorageManager storage = RuntimeEnvironment.getApplication().getSystemService(android.os.storage.StorageManager.class);
        // The volume is rooted at the app's external files folder, marked mounted and primary.
        shadowOf(storage).addStorageVolume(new org.robolectric.shadows.StorageVolumeBuilder("primary",
                RuntimeEnvironment.getApplication().getExternalFilesDir(null), "primary",
                android.os.UserHandle.getUserHandleForUid(0), "mounted").setIsPrimary(true).build());
    }

    @Test
    public void backOnACustomDesignCapturesItsPreviewIntoMyDesigns() throws Exception {
        mediaStore();
        // The home screen shows its "create your own" button while no design is saved.
        RuntimeEnvironment.getApplication().getContentResolver().delete(BusinessCardContentProvider.CONTENT_URI, null, null);
        AppStart app = new AppStart();
        Activity home = app.launch(SplashActivity.class, NEWBusinessCardMainActivity.class, 40);
        EditorStickerTest.tapView(home, R.id.btnCreateYourOwn);
        Intent create = shadowOf(home).getNextStartedActivity();
        Activity screen = app.start(create.getComponent().getClassName(), create);
        ArrayList<View> found = new ArrayList<>();
        // The size option is found by its label text and must be visible and enabled before the
        // tap.
        screen.getWindow().getDecorView().findViewsWithText(found, "Portrait 2 x 3.5 in", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(found.get(0).isShown() && found.get(0).isEnabled());
        AppStart.tap(found.get(0));
        Intent open = shadowOf(screen).getNextStartedActivity();
        Activity activity = app.start(open.getComponent().getClassName(), open);
        EditorFragment editor = EditorLoadTest.editor(activity);
        // The first undo entry shows the new blank design has loaded.
        AppStart.waitFor(() -> editor.undoStack.size() > 0);

        // Closing must finish the editor and save the design with a preview captured from the
        // canvas.
        EditorStickerTest.tapView(activity, R.id.btnClose);
        assertTrue(AppStart.waitFor(activity::isFinishing));
        CardDesign saved = editor.getGson().fromJson(EditorStickerTest.savedJson(editor.selectedIndex), CardDesign.class);
        assertTrue(saved.getPreviewOriginal());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(android.net.Uri.parse(saved.getSampleImg()).getPath(), bounds);
        // The captured preview has the same 600 by 1050 size as an original save.
        assertEquals(600 + "x" + 1050, bounds.outWidth + "x" + bounds.outHeight);
    }

    /** Taps Save and picks the size (0 original, 1 HD): the share screen's intent the editor starts. */
    public static Intent save(Activity activity, int option) {
        AppStart.tap(activity.findViewById(R.id.btnSave));
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the size dialog is Original and item 1 is HD.
        shadowOf(dialog).clickOnItem(option);
        Intent share = null;
        // The share start is polled up to three times; with none found the test fails at
        // assertNotNull.
        for (int i = 0; i < 3 && share == null; i++) {
            share = HomeTest.started(activity, ShareImgActivity.class);
        }
        assertNotNull(share);
        return share;
    }

    /** The saved PNG's size, read from the share screen's intent. */
    static String size(Intent share, int option) throws Exception {
        String path = share.getStringExtra("img_path");
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver()
                .openInputStream(android.net.Uri.parse(path.startsWith("/") ? "file://" + path : path))) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // The copy goes to the folder named by the screens.dir system property, or target/screens
        // by default; REPLACE_EXISTING lets a later run overwrite it.
        java.io.File screens = new java.io.File(System.getProperty("screens.dir", "target/screens"));
        screens.mkdirs();
        java.nio.file.Files.copy(java.nio.file.Paths.get(android.net.Uri.parse(path).getPath()),
                new java.io.File(screens, "editor-saved-" + option + ".png").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return bounds.outWidth + "x" + bounds.outHeight;
    }

    @Test
    public void backClosesThePanelThenAsksToExitOrToStopEditingAfterAChange() throws Exception {
        Activity activity = EditorLoadTest.fromStart(new AppStart(), "card_1001.json");
        // The layer button is enabled only once the card has loaded.
        assertTrue(AppStart.waitFor(() -> activity.findViewById(R.id.btnLayer).isEnabled()));
        AppStart.tap(activity.findViewById(R.id.btnLayer));
        AppStart.idle(1000);
        // The first back closes the layer panel; the second, with nothing open and no change, asks
        // to exit.
        activity.onBackPressed();
        AppStart.idle(1000);
        assertTrue(!EditorLoadTest.editor(activity).canvasPickerOpen);
        activity.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.closing_msg), ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        exit.dismiss();

        // After a text is added, back asks whether to stop editing, in a new dialog with a
        // different message.
        EditorLoadTest.addText(activity, "Changed");
        activity.onBackPressed();
        AlertDialog stop = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotEquals(exit, stop);
        assertEquals(activity.getString(R.string.stop_editing_dialog), ((TextView) stop.findViewById(android.R.id.message)).getText().toString());
    }
}
