/*
 * Drives the editor from the start the way a user would, through home, a category, a card and its
 * preview's Edit. fromStart finds the card for a template file in the server's samples.json and
 * opens it. It starts every screen the preview queued and returns the editor's activity once the
 * design is drawn. The tests check sticker counts and ids, text alpha, the undo stack, and the
 * card's width-to-height ratio for a portrait and a landscape template. They also check that the
 * user guide is started only for the first editor opened. addText goes through the text input
 * dialog and shows that whitespace-only text adds no sticker.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.businesscardmaker.R;
import com.core.database.providers.BusinessCardContentProvider;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ui.AppStart;
import com.ui.activity.CatalogBrowserTest;
import com.ui.activity.EditActivity;
import com.ui.activity.EditActivityTest;
import com.ui.activity.LandScapEditorActivity;
import com.ui.user_guide.UserGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

/** Editor: a catalog card opened from the start through its preview's Edit is drawn; text is added through the dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorLoadTest extends AppStart.WithServer {

    /**
     * The editor fragment is looked up by the tag equal to its class name, so this returns null if
     * it is not attached.
     */
    static EditorFragment editor(Activity activity) {
        return (EditorFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(EditorFragment.class.getName());
    }

    /** From the start: home, the template's category, its card, Edit; the editor once it has drawn the design. */
    static Activity fromStart(AppStart app, String templateFile) throws Exception {
        // the designs saved by earlier tests' Edit taps: home starts as on a fresh install
        RuntimeEnvironment.getApplication().getContentResolver().delete(BusinessCardContentProvider.CONTENT_URI, null, null);
        // samples.json is read from the same data folder the server serves, so the card ids match
        // the server's catalogs.
        String samples = new String(Files.readAllBytes(Paths.get(System.getProperty("server.data", "stubs/server/data"), "samples.json")));
        for (JsonElement sample : JsonParser.parseString(samples).getAsJsonArray()) {
            JsonObject card = sample.getAsJsonObject();
            // The first card whose template field equals the file name is opened. When no card
            // matches, the loop ends in the AssertionError below.
            if (templateFile.equals(card.get("template").getAsString())) {
                // openCard walks home and the category and returns the intent for EditActivity,
                // which app.start then runs.
                EditActivity edit = (EditActivity) app.start(EditActivity.class, CatalogBrowserTest.openCard(app,
                        card.get("catalog_id").getAsInt(), card.get("json_id").getAsInt(), EditActivity.class));
                assertTrue(EditActivityTest.previewShown(edit));
                // home asked for the notification permission (allowed): its screen runs; then only the editor's own starts are listed
                shadowOf(edit.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
                // Each queued intent is started by class name until the queue is empty, so the
                // editor's later starts are not mixed with these.
                for (Intent next; (next = shadowOf(edit).getNextStartedActivity()) != null; ) {
                    app.start(next.getComponent().getClassName(), next);
                }
                // The editor's activity is taken from the fragment that editEditor returns.
                Activity editor = EditActivityTest.editEditor(edit).getActivity();
                // The loop body is empty because each call already removes one for-result start
                // from the preview's queue.
                while (shadowOf(edit).getNextStartedActivityForResult() != null) {
                }
                return editor;
            }
        }
        throw new AssertionError("no card for " + templateFile);
    }

    @Test
    public void templatesAreDrawnAtTheirRatioAndTheGuideShowsOnce() throws Exception {
        AppStart app = new AppStart();
        Activity portrait = fromStart(app, "card_1003.json");
        // The portrait editor, opened first, starts the user guide.
        Intent guide = shadowOf(portrait).getNextStartedActivity();
        assertEquals(UserGuideActivity.class.getName(), guide.getComponent().getClassName());
        app.start(guide.getComponent().getClassName(), guide);
        // After the guide, the portrait editor starts nothing more.
        assertNull(shadowOf(portrait).getNextStartedActivity());
        EditorFragment editor = editor(portrait);
        // The image sticker may still be loading, so the counts are read only after it appears or
        // the wait times out.
        AppStart.waitFor(() -> editor.stickerView.getStickerCount() == 1);
        assertEquals(3, editor.textStickerView.getStickerCount());
        assertEquals(1, editor.stickerView.getStickerCount());
        Set<Integer> ids = new HashSet<>();
        editor.textStickerView.getAllSticker().forEach(s -> ids.add(s.id));
        editor.stickerView.getAllSticker().forEach(s -> ids.add(s.id));
        // The three text stickers and one image sticker together carry ids 1 to 4, with no id
        // repeated.
        assertEquals(Set.of(1, 2, 3, 4), ids);
        // The template's text opacity is a percentage: full opacity keeps the colour's alpha.
        editor.textStickerView.getAllSticker().forEach(s -> assertEquals(Color.alpha(s.color), ((TextSticker) s).textPaint.getAlpha()));
        // Loading the design leaves exactly one entry on the undo stack.
        assertEquals(1, editor.undoStack.size());
        AppStart.screenshot(portrait, "editor-portrait");
        // 600 / 1050 is about 0.571, and the 0.02 tolerance accepts measured ratios from 0.551 to
        // 0.591.
        assertEquals(600.0 / 1050.0, (double) editor.cardView.getWidth() / editor.cardView.getHeight(), 0.02);

        Activity landscape = fromStart(app, "card_1001.json");
        assertEquals(LandScapEditorActivity.class, landscape.getClass());
        // The second editor, opened in the same test, starts no guide.
        assertNull(shadowOf(landscape).getNextStartedActivity());
        AppStart.screenshot(landscape, "editor-landscape");
        EditorFragment wide = editor(landscape);
        // The landscape ratio is 1050 / 600 = 1.75, within 0.02.
        assertEquals(1050.0 / 600.0, (double) wide.cardView.getWidth() / wide.cardView.getHeight(), 0.02);
    }

    @Test
    public void addTextMakesAChivoStickerAndEmptyTextIsRefused() throws Exception {
        Activity activity = fromStart(new AppStart(), "card_1003.json");
        EditorFragment editor = editor(activity);
        // Whitespace-only text leaves the count at the three text stickers the template has.
        addText(activity, "   ");
        assertEquals(3, editor.textStickerView.getStickerCount());
        addText(activity, "Hello card");
        // The second undo entry appears when the text is added, so the count is read after it.
        AppStart.waitFor(() -> editor.undoStack.size() == 2);
        assertEquals(4, editor.textStickerView.getStickerCount());
        // The new sticker comes last, at index 3 after the template's three.
        TextSticker added = (TextSticker) editor.textStickerView.getAllSticker().get(3);
        assertEquals("Hello card", added.text);
        // Added text gets Chivo Light, not a font taken from the template.
        assertEquals("fonts/Chivo-Light.ttf", added.fontName);
        assertEquals(2, editor.undoStack.size());
        AppStart.screenshot(activity, "editor-text-added");
    }

    static void addText(Activity activity, String text) {
        AppStart.tap(activity.findViewById(R.id.btnAddText));
        // Idling lets the dialog fragment attach before it is looked up by its class name tag.
        AppStart.idle(0);
        TextInputDialog dialog = (TextInputDialog) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(TextInputDialog.class.getName());
        ViewGroup root = (ViewGroup) dialog.getView();
        ((EditText) root.getChildAt(0)).setText(text);
        // The dialog's first child is the text field. The second child of its button row is the
        // button that accepts the text, as the "Hello card" case shows.
        AppStart.tap(((ViewGroup) root.getChildAt(1)).getChildAt(1));
        AppStart.idle(0);
    }
}
