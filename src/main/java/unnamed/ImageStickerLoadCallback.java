package unnamed;

import com.ui.view.sticker.StickerView;
import java.util.List;

/**
 * Loads a sticker of the template being opened (an image sticker or a logo entry of the given list), gives it the next running id and places it; or loads a new image for an existing sticker.
 */
public class ImageStickerLoadCallback extends StickerImageTarget {
    public ImageStickerLoadCallback(EditorFragment fragment, float stickerWidth, float stickerHeight, List list, Object json, float xPos, float yPos, float cardWidth, float cardHeight, double angle, int code) {
        super(fragment, code);
        setPlacement(stickerWidth, stickerHeight, json, xPos, yPos, cardWidth, cardHeight, angle);
        this.list = list;
    }

    public ImageStickerLoadCallback(EditorFragment fragment, Sticker sticker, String path, boolean flag, StickerView view, int code) {
        super(fragment, code);
        this.sticker = sticker;
        this.path = path;
        this.flag = flag;
        this.view = view;
    }

    public ImageStickerLoadCallback(EditorFragment fragment, Sticker sticker, String path, StickerView view) {
        this(fragment, sticker, path, false, view, 0);
    }
}
