/*
 * Wires the shadow tab into TextControlFragment. The slider value is read from and written back to
 * the shared EditorToolState.shadowDistance, and applied to the selected sticker with its current
 * shadow colour.
 */
package unnamed;

import android.os.Bundle;

/**
 * Shadow tab of the text panel: sets the selected text's shadow distance (0 to 50). Argument "shadow".
 */
public class ShadowFragment extends TextControlFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a shadow argument, the shared distance keeps whatever value it already had.
        if (getArguments() != null && getArguments().containsKey("shadow")) {
            EditorToolState.shadowDistance = getArguments().getFloat("shadow");
        }
    }

    @Override
    protected int getMax() {
        return 50;
    }

    @Override
    protected int currentValue() {
        // The stored float is rounded for the slider, so 12.6 shows as 13.
        return Math.round(EditorToolState.shadowDistance);
    }

    @Override
    protected void apply(TextSticker sticker, int value) {
        // Only the distance changes; the sticker's existing shadow colour is passed back
        // unchanged.
        sticker.setShadow(value, sticker.shadowColor);
        EditorToolState.shadowDistance = value;
    }

    public void refreshShadow() {
        refreshValue();
    }
}
