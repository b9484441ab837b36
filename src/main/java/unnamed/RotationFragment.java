package unnamed;

import android.os.Bundle;

/**
 * Rotation tab of the text panel: turns the selected text to the slider's angle (0 to 360 degrees) about its centre. Argument "rotation".
 */
public class RotationFragment extends TextControlFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("rotation")) {
            EditorToolState.rotationAngle = getArguments().getFloat("rotation");
        }
    }

    @Override
    protected int getMax() {
        return 360;
    }

    @Override
    protected int currentValue() {
        return Math.round(EditorToolState.rotationAngle) % 361;
    }

    @Override
    protected void apply(TextSticker sticker, int value) {
        float[] center = sticker.getMappedCenter();
        float current = (float) sticker.calculateRotation(sticker.matrix);
        sticker.matrix.postRotate(value - current, center[0], center[1]);
        EditorToolState.rotationAngle = value;
    }

    public void refreshRotation() {
        refreshValue();
    }
}
