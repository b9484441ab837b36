package unnamed;

/**
 * Loads a logo sticker entry of a template change and places it at the entry's own position.
 */
public class StickerSuccessCallback extends StickerImageTarget {
    public StickerSuccessCallback(EditorFragment fragment, Object json, float cardWidth, float cardHeight, int code) {
        super(fragment, code);
        setPlacementFromJson(json, cardWidth, cardHeight);
    }
}
