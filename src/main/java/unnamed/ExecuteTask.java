package unnamed;

import com.ui.view.sticker.StickerView;

/**
 * Records one sticker edit for the undo history: turns the sticker into its JSON and puts it in
 * a CardDesign as the change record for the given history code (0-3 image stickers, 4-7 stickers,
 * 8-11 text, 12 background, 14 layer order).
 */
public class ExecuteTask implements BackgroundTask {
    public final EditorFragment fragment;
    public final int action;
    public final Sticker sticker;
    public final int code;
    /** The change record, set by refreshStickers. */
    public CardDesign result;

    public ExecuteTask(EditorFragment fragment, int action, Sticker sticker, int code) {
        this.fragment = fragment;
        this.action = action;
        this.sticker = sticker;
        this.code = code;
    }

    @Override
    public void refreshStickers() {
        CardDesign change = new CardDesign();
        if (action == 12) {
            change.setChangedBackgroundJson(fragment.backgroundPicker.clone());
        } else if (action == 14) {
            change.setChangedLayerJson(fragment.layerOrderHelper.clone());
        } else if (action >= 8 && sticker instanceof TextSticker) {
            change.setChangedTextJson(((TextSticker) sticker).toTextJson());
        } else if (action >= 4) {
            StickerView view = fragment.stickerView;
            change.setChangedStickerJson(view.toStickerJson(sticker));
        } else {
            StickerView view = fragment.imageStickerView;
            change.setChangedImageStickerJson(view.toImageStickerJson(sticker));
        }
        result = change;
    }
}
