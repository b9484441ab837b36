package unnamed;

import android.os.Bundle;

/**
 * Zoom tab of the text panel: the slider (0 to 30) scales the selected text about its centre;
 * 15 is the size it had when the tab opened, each step either side is five percent. Argument
 * "zoom".
 */
public class ZoomFragment extends TextControlFragment {
    private int lastValue = 15;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("zoom")) {
            EditorToolState.zoom = (int) getArguments().getFloat("zoom");
        }
        lastValue = EditorToolState.zoom;
    }

    @Override
    protected int getMax() {
        return 30;
    }

    @Override
    protected int currentValue() {
        return EditorToolState.zoom;
    }

    @Override
    protected void apply(TextSticker sticker, int value) {
        float factor = (float) Math.pow(1.05, value - lastValue);
        float[] center = sticker.getMappedCenter();
        sticker.matrix.postScale(factor, factor, center[0], center[1]);
        lastValue = value;
        EditorToolState.zoom = value;
    }

    public void refreshZoom() {
        lastValue = EditorToolState.zoom;
        refreshValue();
    }
}
