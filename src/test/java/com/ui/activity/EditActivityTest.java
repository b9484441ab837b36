/*
 * Drives the card preview screen from the splash onward against the server that
 * AppStart.WithServer provides. open walks home, the catalog browser and a card tap to reach the
 * preview. The tests then check what the preview downloaded, which editor Edit starts and with
 * what extras, that a refused token leads to a new login, that an unknown design shows the retry
 * view, and that a saved design reopened from My Designs falls back on its font and can be shared.
 * previewShown and editEditor are shared waits that other tests call too. savedCards reads the
 * provider so a test can see Edit store the card.
 */
package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.businesscardmaker.R;
import com.core.database.providers.BusinessCardContentProvider;
import com.ui.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import unnamed.AppPreferences;
import unnamed.CardDesign;
import unnamed.EditorFragment;
import unnamed.TextSticker;

/**
 * Card preview: a catalog card is fetched with getJsonData (guest login first), its fonts and
 * images downloaded, the preview shown, and Edit opens the photo picker or the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest extends AppStart.WithServer {

    /** From the start, as the user opens a catalog card's preview: home, the card's category, the card. */
    public static EditActivity open(int catalogId, int jsonId) {
        // openCard returns the intent that the tapped card started, and start launches the preview
        // from that intent inside the same AppStart.
        AppStart app = new AppStart();
        return (EditActivity) app.start(EditActivity.class, CatalogBrowserTest.openCard(app, catalogId, jsonId, EditActivity.class));
    }

    /**
     * True only when the preview finished loading. The wait ends on either outcome, Edit enabled
     * or the retry layout shown. The result then also demands Edit enabled and the progress view
     * gone, so a retry outcome returns false instead of passing.
     */
    public static boolean previewShown(EditActivity edit) {
        return AppStart.waitFor(() -> edit.layEdit.isEnabled() || edit.layRetry.getVisibility() == View.VISIBLE)
                && edit.layEdit.isEnabled() && edit.viewProgress.getVisibility() == View.GONE;
    }

    /**
     * Counts every row behind CONTENT_URI. A null cursor is allowed by try-with-resources, is
     * never closed, and counts as 0.
     */
    static int savedCards() {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(BusinessCardContentProvider.CONTENT_URI, null, null, null, null)) {
            return c == null ? 0 : c.getCount();
        }
    }

    @Test
    public void serverCardWithPhotosIsDownloadedPreviewedAndEditSavesItAndOpensTheEditor() throws Exception {
        // Card 1002 of catalog 101 has a background image, a photo and a font to download.
        EditActivity edit = open(101, 1002);
        assertTrue(previewShown(edit));
        AppStart.screenshot(edit, "edit-1002");
        // The guest login ran before getJsonData and left a non-empty session token in the
        // preferences.
        assertFalse(AppPreferences.getInstance().getSessionToken().isEmpty());
        String background = edit.designJson.getBackgroundJson().getBackgroundImage();
        assertEquals("file://" + edit.imageDirectory + "/bg_cream.png", background);
        assertTrue(new File(edit.imageDirectory, "photo_placeholder.png").length() > 0);
        // The first text's font name is a path to a file that exists on disk.
        assertTrue(new File(edit.designJson.getTextJson().get(0).getFontName()).isFile());

        // Tapping Edit stores the card, so the count must rise by exactly one before the editor
        // has loaded.
        int before = savedCards();
        EditorFragment editor = editEditor(edit);
        assertEquals(before + 1, savedCards());
        assertTrue(AppStart.waitFor(() -> editor.imageStickerView.getStickerCount() == 1));
        // The editor's single image sticker is the downloaded placeholder, read from the local
        // file.
        assertEquals("file://" + edit.imageDirectory + "/photo_placeholder.png", editor.imageStickerView.getAllSticker().get(0).imagePath);
    }

    @Test
    public void cardWithoutPhotosOpensTheEditorForItsOrientation() {
        // Card 1001 is wider than it is tall, so Edit must start the landscape editor.
        EditActivity edit = open(101, 1001);
        assertTrue(previewShown(edit));
        AppStart.tap(edit.findViewById(R.id.btnEdit));
        // The intent is read right after the tap, so Edit has to start the editor during the tap
        // itself.
        Intent landscape = shadowOf(edit).getNextStartedActivity();
        assertEquals(LandScapEditorActivity.class.getName(), landscape.getComponent().getClassName());
        Bundle bundle = landscape.getBundleExtra("bundle");
        assertEquals(0, bundle.getInt("orientation"));
        assertNotEquals(-1, bundle.getInt("re_edit_id"));
        assertTrue(bundle.getBoolean("is_fresh_card"));
        // The design travels serialized in the bundle and keeps its json id.
        assertEquals(1001, ((CardDesign) bundle.getSerializable("json_obj")).getJsonId().intValue());

        // Card 1003 in catalog 102 is the portrait case and goes to EditorActivity.
        EditActivity portrait = open(102, 1003);
        assertTrue(previewShown(portrait));
        AppStart.tap(portrait.findViewById(R.id.btnEdit));
        assertEquals(EditorActivity.class.getName(), shadowOf(portrait).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cardWhoseOnlyImageIsItsSampleIsPreviewed() {
        // card 1006: a plain colour card, its sample image is the one image to download
        AppStart app = new AppStart();
        // The same intent starts the preview twice, so both runs get identical extras.
        Intent card = CatalogBrowserTest.openCard(app, 101, 1006, EditActivity.class);
        assertTrue(previewShown((EditActivity) app.start(EditActivity.class, card)));
        // opened again: its image is on disk and in memory now
        assertTrue(previewShown((EditActivity) app.start(EditActivity.class, card)));
    }

    /** The editor EditActivity's Edit button opens, once it has drawn the design. */
    public static EditorFragment editEditor(EditActivity edit) {
        AppStart.tap(edit.findViewById(R.id.btnEdit));
        // A design whose width is at most its height goes to EditorActivity, otherwise to the
        // landscape editor. For example, width 1050 and height 600 give 450, which is above 0, so
        // the landscape editor is expected.
        Intent intent = HomeTest.started(edit, edit.designJson.getWidth() - edit.designJson.getHeight() <= 0
                ? EditorActivity.class : LandScapEditorActivity.class);
        FragmentActivity editor = (FragmentActivity) new AppStart().start(intent.getComponent().getClassName(), intent);
        // The fragment is looked up by the tag equal to its class name.
        EditorFragment fragment = (EditorFragment) editor.getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
        // An undo stack with at least one entry is taken as the sign that the design has been
        // drawn.
        assertTrue(AppStart.waitFor(() -> fragment.undoStack.size() > 0));
        return fragment;
    }

    @Test
    public void bundledCardIsPreviewedAndEditedWithItsOwnDesign() {
        // Catalog 901 holds the bundled card with the same json id as the server card, so the test
        // shows that the bundled card's own design is used.
        EditActivity edit = open(901, 1002);
        assertTrue(previewShown(edit));
        assertTrue(CatalogBrowserTest.showsImage(edit.sampleImgView));
        // The "preview not generated" layout stays hidden because a sample image is shown.
        assertEquals(View.GONE, edit.relPreviewNotGenerate.getVisibility());
        EditorFragment editor = editEditor(edit);
        // its own texts on its own background colour
        assertTrue(AppStart.waitFor(() -> editor.textStickerView.getStickerCount() == 3
                && "SAM LEE".equals(((TextSticker) editor.textStickerView.getAllSticker().get(0)).text)
                && editor.backgroundImage.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) editor.backgroundImage.getBackground()).getColor() == 0xFF1E3A8A));
    }

    @Test
    public void refusedTokenLogsInAgainAndRetries() {
        // A token the server will refuse is seeded before opening. Success therefore needs a new
        // login and a second try with the new token.
        AppPreferences.getInstance().setSessionToken("stale-token");
        EditActivity edit = open(101, 1001);
        assertTrue(previewShown(edit));
        assertNotEquals("stale-token", AppPreferences.getInstance().getSessionToken());
    }

    @Test
    public void unknownDesignShowsRetry() {
        // a card the server no longer serves, stored by an earlier sync
        ContentValues card = new ContentValues();
        // is_free 1 keeps the tap on the preview path; a card with 0 would open the purchase
        // screen.
        card.put("json_id", 9999);
        card.put("catalog_id", 101);
        card.put("is_free", 1);
        card.put("updated_time", "2030-01-01 00:00:00");
        RuntimeEnvironment.getApplication().getContentResolver().insert(BusinessCardContentProvider.JSON_CONTENT_URI, card);
        EditActivity edit = open(101, 9999);
        // The wait's result is ignored; the two assertions below make the check.
        AppStart.waitFor(() -> edit.layRetry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, edit.layRetry.getVisibility());
        // With no design, Edit stays disabled.
        assertFalse(edit.layEdit.isEnabled());
    }

    /** A design saved earlier (whose font the server no longer has), re-opened from home's My Designs. */
    @Test
    public void savedDesignFallsBackToTheBundledFontAndSharesItsPreview() throws Exception {
        // Points the app's folders at this test's temp folders, then writes a 105 by 60 PNG that
        // serves as the saved design's sample image.
        ShareImgActivityTest.freshAppFolders();
        String saved = ShareImgActivityTest.save("card.png", 105, 60);
        // Removes every saved design so the inserted one is the only tile between the create tile
        // and the see-more tile.
        RuntimeEnvironment.getApplication().getContentResolver().delete(BusinessCardContentProvider.CONTENT_URI, null, null);
        ContentValues design = new ContentValues();
        // The font path names a file that does not exist, which forces the fallback checked below.
        design.put("json_data", "{\"json_id\":1001,\"width\":1050.0,\"height\":600.0,\"is_offline\":0,"
                + "\"sample_image\":\"file://" + saved + "\","
                + "\"text_json\":[{\"text\":\"Hi\",\"fontName\":\"fonts/NoSuchFont.ttf\",\"size\":30}]}");
        design.put("updated_time", "2024-01-01 10:00:00");
        RuntimeEnvironment.getApplication().getContentResolver().insert(BusinessCardContentProvider.CONTENT_URI, design);
        AppStart app = new AppStart();
        NEWBusinessCardMainActivity home = (NEWBusinessCardMainActivity) app.launch(SplashActivity.class,
                NEWBusinessCardMainActivity.class, 40);
        AppStart.idle(600);
        // Position 0 is the create tile, so position 1 is the only saved design.
        AppStart.tap(home.myDesignList.findViewHolderForAdapterPosition(1).itemView);
        EditActivity edit = (EditActivity) app.start(EditActivity.class, HomeTest.started(home, EditActivity.class));
        assertTrue(previewShown(edit));
        // The missing font was replaced in the design by the bundled Chivo-Light font.
        assertEquals("fonts/Chivo-Light.ttf", edit.designJson.getTextJson().get(0).getFontName());
        assertEquals(View.VISIBLE, edit.shareMenu.getVisibility());
        // The share menu must be opened first; btnShare is inside it.
        AppStart.tap(edit.shareMenu.menuButton);
        AppStart.tap(edit.findViewById(R.id.btnShare));
        Intent chooser = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent, which must serve the saved PNG through the
        // FileProvider.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        ShareImgActivityTest.assertSharesFile(saved, send);
    }
}
