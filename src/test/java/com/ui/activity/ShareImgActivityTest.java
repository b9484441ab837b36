/*
 * Opens the share screen that the editor's Save starts for the portrait card, then taps each of
 * its actions. Every share button must send the saved PNG as a readable FileProvider Uri. The
 * tests also cover Home, delete after a prompt, the fetched promos, a missing target app, print,
 * rate and back. save and freshAppFolders are also used by the preview and viewer tests to prepare
 * files. assertSharesFile compares the bytes served through the Uri with the file on disk.
 */
package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.businesscardmaker.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ui.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.EditorLoadTest;
import unnamed.EditorSaveTest;
import unnamed.FilePathResolver;
import unnamed.PurchaseTest;

/**
 * The share screen as the editor's Save opens it (img_path of the saved PNG, orientation): share
 * to any app / Facebook / WhatsApp / Instagram / Messenger / email, home, delete, print, rate and back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareImgActivityTest extends AppStart.WithServer {

    /**
     * The fill colour of every PNG that save writes.
     */
    static final int BLUE = Color.rgb(40, 90, 200);

    /**
     * Writes a w by h PNG filled with BLUE into the app's BusinessCardMaker directory and returns
     * its absolute path. PNG ignores the quality value of 100.
     */
    static String save(String name, int w, int h) throws Exception {
        File dir = new File(FilePathResolver.getDirectory(RuntimeEnvironment.getApplication(), "BusinessCardMaker"));
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(BLUE);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Points the app's static folders (FilePathResolver, FileProvider roots), set once per JVM, at this test's temp folders. */
    public static void freshAppFolders() throws Exception {
        // Sets the resolver's base to this test's external files folder.
        FilePathResolver.baseDirectory = RuntimeEnvironment.getApplication().getExternalFilesDir(null).getAbsolutePath();
        // FileProvider keeps its parsed roots in a static cache, so the cache is cleared by
        // reflection. The next Uri then uses the new folders.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** The share carries a readable content:// Uri of the app's FileProvider serving this file. */
    public static void assertSharesFile(String path, Intent send) throws Exception {
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Scheme plus authority must name the app's provider.
        assertEquals("content://com.businesscardmaker.provider", uri.getScheme() + "://" + uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/" + new File(path).getName()));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            // The bytes read through the Uri must equal the file's bytes, which shows the provider
            // serves this very file.
            assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(new File(path).toPath()), in.readAllBytes()));
        }
    }

    /** From the start: the portrait card's editor, Save at its original size: the share screen it opens. */
    static Activity open(AppStart app) throws Exception {
        // The folders are reset before saving so the PNG lands in, and is shared from, this test's
        // folders.
        freshAppFolders();
        return app.start(ShareImgActivity.class, EditorSaveTest.save(EditorSaveTest.editor(app), 0));
    }

    @Test
    public void theSavedImageIsSharedShownAndDeleted() throws Exception {
        Activity share = open(new AppStart());
        // img_path holds a Uri string; its path part is the file on disk.
        String saved = Uri.parse(share.getIntent().getStringExtra("img_path")).getPath();
        ImageView image = share.findViewById(R.id.templateView);
        assertTrue(AppStart.waitFor(() -> image.getDrawable() instanceof BitmapDrawable));
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The shown bitmap keeps the card's portrait shape, width over height about 600/1050,
        // within 0.02.
        assertEquals(600.0 / 1050.0, (double) shown.getWidth() / shown.getHeight(), 0.02);
        AppStart.screenshot(share, "share");
        int[] buttons = {R.id.btnShare, R.id.btnFB, R.id.btnWP, R.id.btnInsta, R.id.btnMessenger, R.id.btnEmail};
        // Indexed in step with the buttons. null marks the general share, which arrives wrapped in
        // a chooser and has no package of its own.
        String[] packages = {null, "com.facebook.katana", "com.whatsapp", "com.instagram.android", "com.facebook.orca", "com.google.android.gm"};
        for (int b = 0; b < buttons.length; b++) {
            AppStart.tap(share.findViewById(buttons[b]));
            Intent sent = shadowOf(share).getNextStartedActivity();
            if (packages[b] == null) {
                assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
                sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(packages[b], sent.getPackage());
            assertSharesFile(saved, sent);
        }

        // Home: a fresh task with the rate prompt flag.
        AppStart.tap(share.findViewById(R.id.btnHome));
        Intent home = HomeTest.started(share, NEWBusinessCardMainActivity.class);
        // Home starts with a cleared task, and showDialog 1 asks it to show the rate prompt.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(1, home.getIntExtra("showDialog", 0));

        // Delete asks first; yes removes the saved file and leaves for home.
        AppStart.tap(share.findViewById(R.id.btnDel));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        assertTrue(new File(saved).exists());
        AppStart.tap(((androidx.appcompat.app.AlertDialog) ask).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // Idling runs the work that the confirm button posted before the file is checked.
        AppStart.idle(0);
        assertFalse(new File(saved).exists());
        assertEquals(NEWBusinessCardMainActivity.class.getName(),
                shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePromosTheAppFetchedShowAndATapOpensTheirLink() throws Exception {
        Activity share = open(new AppStart());
        RecyclerView list = share.findViewById(R.id.listAllAd);
        // Waits for the promo section to be on screen with both promos that the server serves.
        assertTrue(AppStart.waitFor(() -> share.findViewById(R.id.layAdvertise).isShown() && list.getChildCount() == 2));
        AppStart.screenshot(share, "share-promos");
        AppStart.tap(list.getChildAt(1));
        Intent link = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("market://details?id=com.example.logos", link.getDataString());
    }

    @Test
    public void aMissingShareTargetShowsTheMessageAndPrintRateBackWork() throws Exception {
        Activity share = open(new AppStart());
        // From here on, starting an activity that nothing can handle fails, so the WhatsApp share
        // finds no app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AppStart.tap(share.findViewById(R.id.btnWP));
        assertEquals("App not installed", ShadowToast.getTextOfLatestToast());
        // The failed share leaves no started intent behind, only the toast.
        assertNull(shadowOf(share).getNextStartedActivity());

        // Print loads the saved bitmap and hands it to the system print service (absent here).
        AppStart.tap(share.findViewById(R.id.btnPrint));
        // No print service exists here, so the PrintManager log entry is the sign that Print ran.
        assertTrue(AppStart.waitFor(() -> !ShadowLog.getLogsForTag("PrintManager").isEmpty()));

        // Rate always offers the prompt, even after the one shown on resume.
        Dialog before = ShadowDialog.getLatestDialog();
        AppStart.tap(share.findViewById(R.id.btnRate));
        Dialog rate = ShadowDialog.getLatestDialog();
        // A different dialog than before shows that Rate built a new prompt.
        assertNotSame(before, rate);
        assertTrue(rate instanceof BottomSheetDialog && rate.isShowing());
        rate.dismiss();

        AppStart.tap(share.findViewById(R.id.btnBack));
        // Back finishes the share screen.
        assertTrue(AppStart.waitFor(share::isFinishing));
    }
}
