package unnamed;

import android.view.View;

/**
 * Buttons of the logo sticker colour list's first row: 0 opens the eyedropper, 1 removes the
 * sticker's colour, 2 opens the colour dialog. The adapter's activity field holds the editor.
 */
public class StickerActionListener implements View.OnClickListener {
    public final ColorPickerAdapter adapter;
    public final int code;

    public StickerActionListener(ColorPickerAdapter adapter, int code) {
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
            editor.showCanvasColorPicker(2);
        } else if (code == 1) {
            adapter.selectedPosition = -1;
            adapter.notifyDataSetChanged();
            editor.applyStickerColor(-2, false);
        } else {
            editor.showPaddingDialog(2);
        }
    }
}
