package unnamed;

/**
 * Sticker listener of the editor; a posted task releases the editor's click lock.
 */
public class EditorStickerListener {
    public final EditorFragment owner;

    public EditorStickerListener(EditorFragment owner) {
        this.owner = owner;
    }
}
