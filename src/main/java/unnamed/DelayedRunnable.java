package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Editor work posted to run later on the main thread. Code 0 (Back on a custom design): capture
 * the card as the design's preview and close the editor. 4: capture the card and save it (then
 * the share screen opens). 1: hide the progress bar. 2: refresh the undo/redo buttons and
 * the layer list. 3: open the share screen for the image saved while the editor was paused.
 * 5: show the editor's bottom toolbar again.
 */
public class DelayedRunnable implements Runnable {
    public final EditorFragment fragment;
    public final int code;

    public DelayedRunnable(EditorFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    /**
     * Draws the card at selectedMode times the design's size and hands it to an ImageSaveTask
     * (mode 0 saves and shares, mode 1 saves and closes the editor).
     */
    public static void saveCard(EditorFragment fragment, int saveMode) {
        View card = fragment.cardView;
        if (card == null || card.getWidth() <= 0 || card.getHeight() <= 0) {
            fragment.showCanvasMessage("Please try again.");
            return;
        }
        // Original is the design's own width x height (1), HD twice that (2).
        float scale = Math.max(1, fragment.selectedMode);
        CardDesign design = fragment.template;
        float width = design != null && design.getWidth() > 0 ? design.getWidth() : card.getWidth();
        float height = design != null && design.getHeight() > 0 ? design.getHeight() : card.getHeight();
        Bitmap bitmap = Bitmap.createBitmap((int) (width * scale), (int) (height * scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(width * scale / card.getWidth(), height * scale / card.getHeight());
        // The saved card shows no selection frame or handles.
        fragment.textStickerView.clearSelection(true);
        fragment.imageStickerView.clearSelection(true);
        fragment.stickerView.clearSelection(true);
        card.draw(canvas);
        fragment.historyDirty = true;
        new ImageSaveTask(fragment, saveMode).execute(new Bitmap[]{bitmap});
    }

    @Override
    public void run() {
        if (!fragment.isAdded()) {
            return;
        }
        switch (code) {
            case 0:
                saveCard(fragment, 1);
                break;
            case 4:
                saveCard(fragment, 0);
                break;
            case 1:
                fragment.hideProgressBar_();
                break;
            case 2:
                fragment.updateUndoRedoButtons();
                fragment.refreshStickerList();
                break;
            case 3:
                EditorFragment.launchShareActivity(fragment, fragment.pendingText);
                break;
            case 5:
                if (fragment.bottomToolbar != null) {
                    fragment.bottomToolbar.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }
}
