package unnamed;

import android.text.TextUtils;

final public class TextEqualsMatcher implements SequenceMatcher {
    public String text;

    @Override
    public boolean accept(CharSequence sequence, int dstart, int dend, MatchState result) {
        // Compares content, not identity; a null text never matches a non-null range.
        if (TextUtils.equals(sequence.subSequence(dstart, dend), text)) {
            // Keep the two low bits and set bit 2 to mark the match
            result.flags = result.flags & 3 | 4;
            return false;
        }

        return true;
    }

    @Override
    public Object getResult() {
        return this;
    }
}
