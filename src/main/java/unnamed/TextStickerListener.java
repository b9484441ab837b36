package unnamed;

/**
 * Sticker listener of the editor; a posted task releases the editor's click lock.
 */
public class TextStickerListener {
    public final EditorFragment owner;

    public TextStickerListener(EditorFragment owner) {
        this.owner = owner;
    }
}
