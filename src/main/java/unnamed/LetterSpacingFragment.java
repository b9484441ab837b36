package unnamed;

import android.os.Bundle;

/**
 * Letter spacing tab of the text panel: the stored value (0 to 100) is applied to the paint in ems scaled by 0.02, as the editor loads it. Argument "latter_spacing".
 */
public class LetterSpacingFragment extends TextControlFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("latter_spacing")) {
            EditorToolState.letterSpacing = getArguments().getFloat("latter_spacing");
        }
    }

    @Override
    protected int getMax() {
        return 100;
    }

    @Override
    protected int currentValue() {
        return Math.round(EditorToolState.letterSpacing);
    }

    @Override
    protected void apply(TextSticker sticker, int value) {
        sticker.letterSpacing = value;
        sticker.textPaint.setLetterSpacing(0.02f * value);
        sticker.updateMetrics();
        EditorToolState.letterSpacing = value;
    }

    public void refreshLetterSpacing() {
        refreshValue();
    }
}
