package unnamed;

/**
 * Loads a logo sticker entry with a given size, position and angle and places it under the entry's id.
 */
public class StickerCallback extends StickerImageTarget {
    public StickerCallback(EditorFragment fragment, Object json, float stickerWidth, float stickerHeight, float xPos, float yPos, float cardWidth, float cardHeight, double angle, int code) {
        super(fragment, code);
        setPlacement(stickerWidth, stickerHeight, json, xPos, yPos, cardWidth, cardHeight, angle);
    }

    public StickerCallback(EditorFragment fragment, float stickerWidth, float stickerHeight, Object json, float xPos, float yPos, float cardWidth, float cardHeight, double angle, int code) {
        this(fragment, json, stickerWidth, stickerHeight, xPos, yPos, cardWidth, cardHeight, angle, code);
    }
}
