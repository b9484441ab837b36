package unnamed;

/**
 * One emoji found in a text; bit 4 of flags marks an emoji that gets no span.
 */
public class EmojiGlyph {
    public int flags;
    public final int id;

    public EmojiGlyph(int id, int flags) {
        this.id = id;
        this.flags = flags;
    }
}
