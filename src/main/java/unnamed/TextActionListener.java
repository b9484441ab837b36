package unnamed;

import android.view.View;

/**
 * Buttons of the text colour list's first row: 0 opens the eyedropper, 1 opens the colour
 * dialog. The adapter's activity field holds the editor.
 */
public class TextActionListener implements View.OnClickListener {
    public final ColorPickerAdapter adapter;
    public final int code;

    public TextActionListener(ColorPickerAdapter adapter, int code) {
        this.adapter = adapter;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        if (!(adapter.activity instanceof EditorFragment)) {
            return;
        }
        EditorFragment editor = (EditorFragment) adapter.activity;
        if (code == 0) {
            editor.showCanvasColorPicker(1);
        } else {
            editor.showPaddingDialog(1);
        }
    }
}
