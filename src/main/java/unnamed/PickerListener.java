package unnamed;

import com.ui.obgallarylib.activity.PhotoPickerActivity;

import java.util.ArrayList;

/**
 * The photo picker's selection changed: the chosen photos take the places of the card's photos
 * in order (the rest keep the design's own image), and the preview is drawn again.
 */
public final class PickerListener {
    public final PhotoPickerActivity activity;

    public PickerListener(PhotoPickerActivity activity, int kind) {
        this.activity = activity;
    }

    public void onSelectionChanged(ArrayList<String> paths) {
        CardDesign design = activity.selectedJson;
        if (design == null || design.getImageStickerJson() == null) {
            return;
        }
        ArrayList<ImageStickerJson> stickers = design.getImageStickerJson();
        ArrayList<ImageStickerJson> originals = activity.clonedJson != null ? activity.clonedJson.getImageStickerJson() : null;
        for (int i = 0; i < stickers.size(); i++) {
            ImageStickerJson sticker = stickers.get(i);
            if (sticker == null) {
                continue;
            }
            if (i < paths.size()) {
                sticker.setImageStickerImage("file://" + paths.get(i));
            } else if (originals != null && i < originals.size() && originals.get(i) != null) {
                sticker.setImageStickerImage(originals.get(i).getImageStickerImage());
            }
        }
        activity.renderStickers(design);
    }

    /** More photos were tapped than the card has places for. */
    public void onLimitReached(int maxCount) {
        activity.showProcessError();
    }
}
