package unnamed;

/**
 * Applies a span for each emoji found in a text and gives the spanned result.
 */
public interface SpanProcessCallback {
    boolean applyLineSpan(CharSequence charSequence, int start, int end, EmojiGlyph glyph);

    Object getResult();
}
