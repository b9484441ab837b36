package unnamed;

/**
 * Action for a tap on the editor's empty canvas (code 2): deselects every sticker layer and
 * closes the open tool.
 */
public class ClickHandler implements Runnable {
    public final EditorFragment fragment;
    public final int code;

    public ClickHandler(EditorFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void run() {
        if (fragment.imageStickerView != null) {
            fragment.imageStickerView.clearSelection(true);
        }
        if (fragment.stickerView != null) {
            fragment.stickerView.clearSelection(true);
        }
        if (fragment.textStickerView != null) {
            fragment.textStickerView.clearSelection(true);
        }
        fragment.selectedSticker = null;
        fragment.hideToolbar();
    }
}
