package unnamed;

/**
 * The span set over one emoji of a text.
 */
public class EmojiSpanItem {
    public EmojiSpanItem(EmojiGlyph glyph) {
    }
}
