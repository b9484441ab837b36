package unnamed;

import com.ui.view.sticker.StickerView;

/**
 * Loads an image sticker entry of a template change (placed at the entry's own position), or a new image for an existing image sticker.
 */
public class ImageStickerCallback extends StickerImageTarget {
    public ImageStickerCallback(EditorFragment fragment, Object json, float cardWidth, float cardHeight, int code) {
        super(fragment, code);
        setPlacementFromJson(json, cardWidth, cardHeight);
    }

    public ImageStickerCallback(ImageSticker sticker, String path, StickerView view) {
        super(null, 0);
        this.sticker = sticker;
        this.path = path;
        this.view = view;
    }
}
