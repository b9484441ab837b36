package unnamed;

import android.os.Bundle;

import java.util.List;

/**
 * The editor's own listener, one per job it is handed to (layer codes 0 image, 1 logo, 3 text):
 * selects touched stickers of its layer (which enables Lock all and Duplicate), opens the text or logo panel for a tapped sticker and
 * records sticker edits in the history; passes a picked image on to the editor; as a
 * TaskRequest's failure work hides the progress bar; answers the save dialog (code 0: yes saves
 * the card) and the stop-editing dialog (code 4: yes saves and closes the editor); and closes
 * the eyedropper on a touch outside it (code 5).
 */
public class ShapeStickerListener implements StickerOperationListener, ImagePickCallback, BackgroundTask,
        ConfirmDialog.Listener, ColorPickerView.OnOutsideTouchListener {
    public final EditorFragment owner;
    public final int code;

    public ShapeStickerListener(EditorFragment owner) {
        this(owner, 0);
    }

    public ShapeStickerListener(EditorFragment owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    /** History code of an overwrite on this listener's layer; an addition is one less, a removal one more. */
    private int historyCode() {
        if (code == 3) {
            return 9;
        }
        return code == 1 ? 5 : 1;
    }

    @Override
    public void onStickerTouchedDown(Sticker sticker) {
        owner.selectedSticker = sticker;
        owner.doneIcon.setEnabled(true);
        owner.previewImage.setEnabled(true);
        if (code == 3) {
            owner.pageIndex = owner.maxStickers;
        } else if (code == 1) {
            owner.pageIndex = owner.imageStickerType;
        } else {
            owner.pageIndex = owner.minStickers;
        }
    }

    /** A tapped text or logo sticker opens its option panel, filled from the sticker. */
    @Override
    public void onStickerClicked(Sticker sticker) {
        onStickerTouchedDown(sticker);
        try {
            Bundle bundle = new Bundle();
            if (code == 3 && sticker instanceof TextSticker) {
                TextJson textJson = ((TextSticker) sticker).toTextJson();
                bundle.putSerializable("text_sticker", textJson);
                owner.pushStickerToFragments(textJson, null, true);
                owner.navigateToTool(3, bundle);
            } else if (code == 1 && owner.stickerView != null) {
                StickerJson stickerJson = owner.stickerView.toStickerJson(sticker);
                bundle.putSerializable("logo_sticker", stickerJson);
                owner.pushStickerToFragments(null, stickerJson, true);
                owner.navigateToTool(6, bundle);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /** An added sticker is recorded while an edit runs; undo and redo clear backgroundChanged first. */
    @Override
    public void onStickerAdded(Sticker sticker) {
        if (owner.backgroundChanged) {
            owner.executeWithCallbacks(historyCode() - 1, sticker);
        }
    }

    @Override
    public void onStickerDragFinished(Sticker sticker) {
        owner.executeWithCallbacks(historyCode(), sticker);
    }

    @Override
    public void onStickerZoomFinished(Sticker sticker) {
        owner.executeWithCallbacks(historyCode(), sticker);
    }

    @Override
    public void onStickerFlipped(Sticker sticker) {
        owner.executeWithCallbacks(historyCode(), sticker);
    }

    @Override
    public void onStickerDeleted(Sticker sticker) {
        if (owner.selectedSticker == sticker) {
            owner.selectedSticker = null;
        }
        owner.executeWithCallbacks(historyCode() + 1, sticker);
        if (code == 1) {
            owner.refreshStickerList();
        }
    }

    @Override
    public void onImagesPicked(List list) {
        if (list == null || list.isEmpty()) {
            owner.hideProgressBar_();
            return;
        }
        Object media = list.get(0);
        String path = media instanceof PickedMedia ? ((PickedMedia) media).path : String.valueOf(media);
        owner.activity.runOnUiThread(() -> owner.onImageChosen(path));
    }

    @Override
    public void onCanceled() {
        owner.hideProgressBar_();
    }

    @Override
    public void refreshStickers() {
        owner.hideProgressBar_();
    }

    @Override
    public void onAffirmation() {
        if (code == 4) {
            DelayedRunnable.saveCard(owner, 1);
        } else {
            owner.selectedMode = 1;
            EditorFragment.hideToolbarViews(owner);
        }
    }

    @Override
    public void onNegation() {
    }

    @Override
    public void onOutsideTouch() {
        owner.hideColorPicker();
    }
}
