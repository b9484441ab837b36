package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.core.database.providers.BusinessCardContentProvider;

import com.businesscardmaker.R;
import com.ui.AppStart;
import com.ui.view.sticker.StickerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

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

    @Test
    public void scaleHandleAndDuplicateAreUndoneRedoneAndAutosaved() throws Exception {
        Activity activity = EditorLoadTest.open(new AppStart(), "card_1003.json");
        EditorFragment editor = EditorLoadTest.editor(activity);
        AppStart.waitFor(() -> editor.stickerView.getStickerCount() == 1);
        StickerView layer = editor.stickerView;
        int id = layer.getAllSticker().get(0).id;
        float width = layer.getSticker(id).getWidth();
        tap(activity, layer, layer.getSticker(id).getMappedCenter());
        // Back closes the logo panel the tap opened; the logo stays selected.
        activity.onBackPressed();
        AppStart.screenshot(activity, "editor-logo-selected");
        StickerActionIcon handle = null;
        for (StickerActionIcon icon : layer.icons) {
            if (icon.action instanceof IconAction && ((IconAction) icon.action).type == 26) {
                handle = icon;
            }
        }
        float[] center = layer.getSticker(id).getMappedCenter();
        touch(activity, layer, MotionEvent.ACTION_DOWN, handle.x, handle.y);
        touch(activity, layer, MotionEvent.ACTION_MOVE, center[0] + (handle.x - center[0]) * 1.5f, center[1] + (handle.y - center[1]) * 1.5f);
        touch(activity, layer, MotionEvent.ACTION_UP, center[0] + (handle.x - center[0]) * 1.5f, center[1] + (handle.y - center[1]) * 1.5f);
        assertEquals(1.5f, layer.getSticker(id).getCurrentScale(), 0.01f);
        AppStart.waitFor(() -> editor.undoStack.size() == 2 && savedStickers(editor).size() == 1);
        assertEquals(width * 1.5f, savedStickers(editor).get(0).getWidth(), 1f);

        tapView(activity, R.id.btnCopy);
        assertEquals(2, layer.getStickerCount());
        Sticker copy = layer.getAllSticker().get(1);
        assertEquals(width * 1.5f, copy.getWidth() * copy.getCurrentScale(), 1f);
        AppStart.waitFor(() -> editor.undoStack.size() == 3 && savedStickers(editor).size() == 2);
        assertEquals(2, savedStickers(editor).size());

        tapView(activity, R.id.btnUndo);
        AppStart.waitFor(() -> layer.getStickerCount() == 1 && savedStickers(editor).size() == 1);
        assertEquals(1, savedStickers(editor).size());
        tapView(activity, R.id.btnUndo);
        AppStart.waitFor(() -> savedStickers(editor).get(0).getWidth() < width + 1);
        assertEquals(1f, layer.getSticker(id).getCurrentScale() * layer.getSticker(id).getWidth() / width, 0.01f);
        assertEquals(width, savedStickers(editor).get(0).getWidth(), 1f);

        tapView(activity, R.id.btnRedo);
        tapView(activity, R.id.btnRedo);
        AppStart.waitFor(() -> savedStickers(editor).size() == 2);
        assertEquals(2, layer.getStickerCount());
        assertEquals(width * 1.5f, layer.getSticker(id).getWidth() * layer.getSticker(id).getCurrentScale(), 1f);
        assertEquals(width * 1.5f, savedStickers(editor).get(1).getWidth(), 1f);
    }

    @Test
    public void layerDragIsUndoneRedoneAndAutosaved() throws Exception {
        Activity activity = EditorLoadTest.open(new AppStart(), "card_1003.json");
        EditorFragment editor = EditorLoadTest.editor(activity);
        AppStart.waitFor(() -> editor.stickerView.getStickerCount() == 1);
        StickerView layer = editor.stickerView;
        int logo = layer.getAllSticker().get(0).id;
        tap(activity, layer, layer.getSticker(logo).getMappedCenter());
        activity.onBackPressed();
        tapView(activity, R.id.btnCopy);
        int copy = layer.getAllSticker().get(1).id;
        AppStart.waitFor(() -> editor.undoStack.size() == 2 && savedStickers(editor).size() == 2);
        tapView(activity, R.id.btnLayer);
        AppStart.idle(1000);
        RecyclerView list = editor.layerListView;
        assertTrue(list.isShown());
        View top = list.getChildAt(0);
        View below = list.getChildAt(1);
        int[] at = new int[2];
        top.getLocationInWindow(at);
        float x = at[0] + top.getWidth() / 2f;
        float y = at[1] + top.getHeight() / 2f;
        // Long-press the top row, then drag it below the other.
        long down = SystemClock.uptimeMillis();
        drag(activity, down, MotionEvent.ACTION_DOWN, x, y);
        AppStart.idle(ViewConfiguration.getLongPressTimeout() + 100);
        for (int i = 1; i <= 10; i++) {
            drag(activity, down, MotionEvent.ACTION_MOVE, x, y + top.getHeight() * 1.2f * i / 10);
        }
        drag(activity, down, MotionEvent.ACTION_UP, x, y + top.getHeight() * 1.2f);
        assertEquals(List.of(copy, logo), ids(layer.getAllSticker()));
        AppStart.waitFor(() -> editor.undoStack.size() == 3 && savedIds(editor).equals(List.of(copy, logo)));
        assertEquals(List.of(copy, logo), savedIds(editor));

        tapView(activity, R.id.btnUndo);
        AppStart.waitFor(() -> savedIds(editor).equals(List.of(logo, copy)));
        assertEquals(List.of(logo, copy), ids(layer.getAllSticker()));
        assertEquals(List.of(logo, copy), savedIds(editor));
        tapView(activity, R.id.btnRedo);
        AppStart.waitFor(() -> savedIds(editor).equals(List.of(copy, logo)));
        assertEquals(List.of(copy, logo), ids(layer.getAllSticker()));
        assertEquals(List.of(copy, logo), savedIds(editor));
    }

    static List<Integer> ids(List<Sticker> stickers) {
        List<Integer> ids = new ArrayList<>();
        stickers.forEach(s -> ids.add(s.id));
        return ids;
    }

    static List<Integer> savedIds(EditorFragment editor) {
        List<Integer> ids = new ArrayList<>();
        savedStickers(editor).forEach(s -> ids.add(s.getId()));
        return ids;
    }

    static void drag(Activity activity, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
        AppStart.idle(20);
    }

    /** A finger at a point of the layer (card units), routed by the window as a real touch. */
    static void touch(Activity activity, StickerView layer, int action, float x, float y) {
        int[] at = new int[2];
        layer.getLocationInWindow(at);
        float scale = layer.getCanvasScale();
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + x * scale, at[1] + y * scale, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
        AppStart.idle(0);
    }

    static void tap(Activity activity, StickerView layer, float[] point) {
        touch(activity, layer, MotionEvent.ACTION_DOWN, point[0], point[1]);
        touch(activity, layer, MotionEvent.ACTION_UP, point[0], point[1]);
    }

    /** Clicks a control as a finger would: only while it is shown and enabled. */
    static void tapView(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.isShown() && view.isEnabled());
        view.performClick();
        AppStart.idle(0);
    }

    /** The logo layer's stickers as the My Designs row holds them. */
    static List<StickerJson> savedStickers(EditorFragment editor) {
        String json = savedJson(editor.selectedIndex);
        return json.isEmpty() ? new ArrayList<>() : editor.getGson().fromJson(json, CardDesign.class).getStickerJson();
    }

    static String savedJson(int id) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                BusinessCardContentProvider.MY_DESIGN_URI, null, "id = ?", new String[]{String.valueOf(id)}, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("json_data")) : "";
        }
    }
}
