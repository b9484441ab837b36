package unnamed;

import com.ui.view.sticker.StickerView;

/**
 * Loads an image for a new sticker: the picked image is added in the middle of the given layer.
 */
public class ImageLoadedCallback extends StickerImageTarget {
    public ImageLoadedCallback(EditorFragment fragment, String path, boolean flag, StickerView view) {
        super(fragment, 0);
        this.path = path;
        this.flag = flag;
        this.view = view;
    }
}
