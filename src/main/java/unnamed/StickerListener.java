package unnamed;

/**
 * The host that the text tool panel and its tabs report to (the editor; callers cast to
 * EditorFragment).
 */
public interface StickerListener extends ActionListener {
}
