package unnamed;

import java.util.Comparator;

/**
 * Orders stickers, image stickers and texts of a design by id (kind tells which list it sorts).
 */
public class IdComparator implements Comparator<Object> {
    public final int kind;

    public IdComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return Integer.compare(idOf(first), idOf(second));
    }

    private static int idOf(Object item) {
        Integer id = null;
        if (item instanceof StickerJson) {
            id = ((StickerJson) item).getId();
        } else if (item instanceof ImageStickerJson) {
            id = ((ImageStickerJson) item).getId();
        } else if (item instanceof TextJson) {
            id = ((TextJson) item).getId();
        }
        return id == null ? 0 : id;
    }
}
