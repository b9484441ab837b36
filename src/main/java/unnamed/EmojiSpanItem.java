package unnamed;

/**
 * The span set over one emoji of a text.
 */
public class EmojiSpanItem {
    public final EmojiGlyph glyph;

    public EmojiSpanItem(EmojiGlyph glyph) {
        this.glyph = glyph;
    }
}
