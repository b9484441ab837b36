package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;

import com.core.database.providers.BusinessCardContentProvider;

import com.businesscardmaker.R;
import com.ui.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Editor: the selected sticker's commands, lock, copy, layers; undo / redo and autosave. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorStickerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        EditorLoadTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        EditorLoadTest.stopServer();
    }

    @Test
    public void selectedStickerCommandsLockCopyAndLayers() throws Exception {
        Activity activity = EditorLoadTest.open(new AppStart(), "card_1003.json");
        EditorFragment editor = EditorLoadTest.editor(activity);
        AppStart.waitFor(() -> editor.stickerView.getStickerCount() == 1);
        Sticker logo = editor.stickerView.getAllSticker().get(0);
        editor.stickerView.setCurrentSticker(logo.id);
        editor.textStickerView.clearSelection(true);
        editor.stickerView.onStickerOperationListener.onStickerClicked(logo);
        AppStart.idle(0);

        float x = logo.getPosition()[0];
        editor.moveStickerLeft();
        assertTrue(logo.getPosition()[0] < x);
        float scale = logo.getCurrentScale();
        editor.zoomStickerIn();
        assertTrue(logo.getCurrentScale() > scale);
        editor.setStickerOpacity(40);
        assertEquals(40, logo.opacity);

        activity.findViewById(R.id.btnLock).performClick();
        assertTrue(logo.locked);
        x = logo.getPosition()[0];
        editor.moveStickerLeft();
        assertEquals(x, logo.getPosition()[0], 0.01);
        activity.findViewById(R.id.btnLock).performClick();
        assertFalse(logo.locked);

        activity.findViewById(R.id.btnCopy).performClick();
        assertEquals(2, editor.stickerView.getStickerCount());
        activity.findViewById(R.id.btnLayer).performClick();
        AppStart.idle(1000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layLayers).getVisibility());
        assertEquals(2, editor.layerListView.getAdapter().getItemCount());

        editor.stickerView.setCurrentSticker(logo.id);
        editor.deleteSelectedSticker();
        assertEquals(1, editor.stickerView.getStickerCount());
        AppStart.screenshot(activity, "editor-sticker-edited");
    }

    @Test
    public void undoAndRedoTwoChangesAndEachChangeIsAutosaved() throws Exception {
        Activity activity = EditorLoadTest.open(new AppStart(), "card_1003.json");
        EditorFragment editor = EditorLoadTest.editor(activity);
        EditorLoadTest.addText(activity, "First");
        AppStart.waitFor(() -> editor.undoStack.size() == 2 && editor.selectedIndex != -1);
        int row = editor.selectedIndex;
        EditorLoadTest.addText(activity, "Second");
        AppStart.waitFor(() -> editor.undoStack.size() == 3 && savedJson(row).contains("Second"));
        assertTrue(savedJson(row).contains("First"));
        assertEquals(5, editor.textStickerView.getStickerCount());

        activity.findViewById(R.id.btnUndo).performClick();
        AppStart.waitFor(() -> editor.textStickerView.getStickerCount() == 4);
        activity.findViewById(R.id.btnUndo).performClick();
        AppStart.waitFor(() -> editor.textStickerView.getStickerCount() == 3);
        assertEquals(3, editor.textStickerView.getStickerCount());
        assertEquals(1, editor.undoStack.size());

        activity.findViewById(R.id.btnRedo).performClick();
        activity.findViewById(R.id.btnRedo).performClick();
        AppStart.idle(0);
        assertEquals(5, editor.textStickerView.getStickerCount());
        assertEquals(3, editor.undoStack.size());
    }

    static String savedJson(int id) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                BusinessCardContentProvider.MY_DESIGN_URI, null, "id = ?", new String[]{String.valueOf(id)}, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("json_data")) : "";
        }
    }
}
