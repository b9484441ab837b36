package unnamed;

import android.os.Bundle;

/**
 * Line spacing tab of the text panel: the slider (0 to 100) sets the extra line spacing in tenths (0 to 10). Argument "line_spacing".
 */
public class LineSpacingFragment extends TextControlFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("line_spacing")) {
            EditorToolState.lineSpacing = getArguments().getFloat("line_spacing");
        }
    }

    @Override
    protected int getMax() {
        return 100;
    }

    @Override
    protected int currentValue() {
        return Math.round(EditorToolState.lineSpacing * 10);
    }

    @Override
    protected void apply(TextSticker sticker, int value) {
        float spacing = value / 10f;
        sticker.lineSpacingExtra = spacing;
        sticker.lineHeight = 1.0f + spacing;
        sticker.updateMetrics();
        EditorToolState.lineSpacing = spacing;
    }

    public void refreshLineSpacing() {
        refreshValue();
    }
}
