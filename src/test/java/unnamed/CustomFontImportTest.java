/*
 * Covers importing custom .ttf and .otf fonts through the font picker, which opens from the
 * editor's font tool. openPicker reaches the editor, sets the purchase flag, and starts the picker
 * from the intent the font tool queued. importUris taps "add custom font", takes the queued
 * document chooser intent, and answers it with a ClipData of the given URIs. started consumes the
 * activity's queue of started intents, so each test must look for intents in the order they were
 * started. The tests cover a confirmed import by a paid user, a refused file, a provider whose
 * display name contains "../", and an unpaid user.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;
import com.ui.AppStart;
import com.ui.activity.BaseFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/** Custom font import: the font tool's picker, pro-gated, imports .ttf / .otf files and applies them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomFontImportTest extends AppStart.WithServer {
    /**
     * One AppStart serves both the editor start and the picker start within a test.
     */
    private final AppStart app = new AppStart();
    /**
     * openPicker sets this to the text selected in the editor. The tests compare its font name
     * before and after an import.
     */
    private TextSticker text;

    /** The editor reached from the start with a text selected (then the user's purchase, if paid); its font tool opens the font picker. */
    private ObFontMainActivity openPicker(boolean paid) throws Exception {
        FontFragment fonts = FontCatalogTest.editorFontTool(app);
        // The purchase flag is set only after the editor is reached and before the picker's button
        // is checked.
        AppPreferences.getInstance().setPurchased(paid);
        // the dialogs home showed on the way
        ShadowDialog.reset();
        Activity activity = fonts.getActivity();
        text = (TextSticker) ((EditorFragment) fonts.listener).textStickerView.getCurrentSticker();
        // The first child of the font tool's view is the control that queues the picker's start
        // intent.
        AppStart.tap(((ViewGroup) fonts.getView()).getChildAt(0));
        // The picker intent is found among the editor activity's started intents. If none matches,
        // null is passed to start.
        return (ObFontMainActivity) app.start(ObFontMainActivity.class, started(activity, ObFontMainActivity.class.getName()));
    }

    /** The started intents, oldest first, up to the first one for the given class or action. */
    private static Intent started(Activity activity, String classOrAction) {
        // Each call removes one intent from the queue. Intents before the match are dropped, and
        // the method returns null once the queue is empty.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // && binds tighter than ||, so an intent matches on its action, or on its component's
            // class name when it has a component.
            if (classOrAction.equals(next.getAction()) || next.getComponent() != null && classOrAction.equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** Taps "add custom font" and answers the file chooser (request 7555) with the given files. */
    private static void importFiles(ObFontMainActivity picker, File... files) {
        importUris(picker, Arrays.stream(files).map(Uri::fromFile).toArray(Uri[]::new));
    }

    private static void importUris(ObFontMainActivity picker, Uri... uris) {
        AppStart.tap(picker.customFontFragment.addFontButton);
        // A chooser is queued only when no confirmation dialog stops the tap. Callers must already
        // have the confirmation flag set or the dialog accepted.
        Intent chooser = started(picker, Intent.ACTION_OPEN_DOCUMENT);
        assertNotNull(chooser);
        Intent result = new Intent();
        // The first URI starts the ClipData and the rest are added in order. An empty array fails
        // here with an index error.
        ClipData clip = ClipData.newRawUri("fonts", uris[0]);
        for (int i = 1; i < uris.length; i++) {
            clip.addItem(new ClipData.Item(uris[i]));
        }
        result.setClipData(clip);
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, result);
    }

    private static File sample(Activity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        // Every sample, whatever its name, is a byte copy of the same DejaVu font. Files.copy
        // without REPLACE_EXISTING fails if the name was already used in this cache folder.
        Files.copy(Paths.get(System.getProperty("server.data", "stubs/server/data"), "files/fonts/DejaVuSerif-Bold.ttf"), file.toPath());
        return file;
    }

    @Test
    public void paidUserConfirmsOnceThenImportsTwoFontsListedAndApplied() throws Exception {
        ObFontMainActivity picker = openPicker(true);
        AppStart.tap(picker.customFontFragment.addFontButton);
        // On the first tap the picker shows a confirmation dialog instead of the chooser.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        AppStart.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        AppStart.idle(0);
        // Accepting the dialog stores ob_font_is_confirmation as true, and the chooser is queued
        // right after.
        assertTrue(AppPreferences.getInstance().preferences.getBoolean("ob_font_is_confirmation", false));
        assertNotNull(started(picker, Intent.ACTION_OPEN_DOCUMENT));
        ShadowDialog.reset();

        importFiles(picker, sample(picker, "Alpha.ttf"), sample(picker, "Beta.otf"));
        // importFiles taps the button a second time. With the flag stored, no new AlertDialog
        // appears.
        assertFalse("confirmation is asked once", ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Of the two files, the text gets the first one, Alpha.ttf.
        assertTrue(AppStart.waitFor(() -> text.fontName != null && text.fontName.endsWith("/22071995/Alpha.ttf")));
        // The imported fonts are listed in a catalog named Custom at index 0, which holds both
        // Alpha and Beta.
        assertEquals("Custom", picker.fontSelectFragment.catalogs.get(0).getName());
        assertTrue(picker.fontSelectFragment.catalogs.get(0).getFontList().stream().map(FontModel::getFontName)
                .collect(java.util.stream.Collectors.toList()).containsAll(java.util.List.of("Alpha", "Beta")));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aFileThatIsNotAFontIsRefused() throws Exception {
        // Storing the flag up front skips the dialog, so importUris finds the chooser intent at
        // once.
        AppPreferences.getInstance().editor.putBoolean("ob_font_is_confirmation", true).commit();
        ObFontMainActivity picker = openPicker(true);
        String before = text.fontName;
        int imported = FontSelectFragment.customFonts().size();
        // notes.txt holds the same font bytes as the accepted samples, so only its name differs.
        importFiles(picker, sample(picker, "notes.txt"));
        // A condition that never holds makes waitFor poll until its time runs out, which gives any
        // background import time to run. Its result is ignored.
        AppStart.waitFor(() -> false);
        assertEquals(imported, FontSelectFragment.customFonts().size());
        // The refused file is neither counted nor copied into the custom font folder.
        assertFalse(new File(FontSelectFragment.customFontFolder(), "notes.txt").exists());
        assertEquals(before, text.fontName);
        // The picker stays open after the refusal, while a successful import finishes it.
        assertFalse(picker.isFinishing());
    }

    /** A document provider whose one file is named with a parent folder in it. */
    public static class ClimbingNameDocuments extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself. The test sets the file
         * before the import reads it.
         */
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query, whatever its projection or selection, gets one row whose display name
            // is "../Gamma.ttf".
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{"../Gamma.ttf"});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Any URI opens the same sample file, read-only.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * The remaining operations have no part in the import and return null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void aPickedFileNamedWithAParentFolderIsCopiedInsideTheDocumentsFolder() throws Exception {
        AppPreferences.getInstance().editor.putBoolean("ob_font_is_confirmation", true).commit();
        ObFontMainActivity picker = openPicker(true);
        ClimbingNameDocuments.file = sample(picker, "picked.ttf");
        Robolectric.setupContentProvider(ClimbingNameDocuments.class, "documents.test");
        importUris(picker, Uri.parse("content://documents.test/1"));
        // The applied font keeps only the file name Gamma.ttf, without the "../" part.
        assertTrue(AppStart.waitFor(() -> text.fontName != null && text.fontName.endsWith("/22071995/Gamma.ttf")));
        // The copy lands directly in the external Documents folder. Following "../" from that
        // folder would instead reach the external files root, which the next assertion checks is
        // empty.
        assertTrue(new File(picker.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Gamma.ttf").isFile());
        assertFalse(new File(picker.getExternalFilesDir(null), "Gamma.ttf").exists());
    }

    @Test
    public void unpaidUserIsSentToThePurchaseScreen() throws Exception {
        ObFontMainActivity picker = openPicker(false);
        AppStart.tap(picker.customFontFragment.addFontButton);
        // The unpaid tap queues the purchase screen, BaseFragmentActivity, with
        // EXTRA_FRAGMENT_SIGNUP set to 3.
        Intent purchase = started(picker, BaseFragmentActivity.class.getName());
        assertNotNull(purchase);
        assertEquals(3, purchase.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        // No confirmation dialog and no chooser come before the purchase screen.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(started(picker, Intent.ACTION_OPEN_DOCUMENT));
    }
}
