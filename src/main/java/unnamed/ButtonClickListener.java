package unnamed;

import android.view.View;

/**
 * Buttons of the shape editor colour list's first row: tells the hosting screen which menu was
 * chosen: button 0 opens the canvas eyedropper (menu 1), button 1 the solid colour dialog (menu 2).
 */
public class ButtonClickListener implements View.OnClickListener {
    public final ColorPickerAdapter adapter;
    public final int code;

    public ButtonClickListener(ColorPickerAdapter adapter, int code) {
        this.adapter = adapter;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        if (adapter.callback instanceof ColorPickerHost) {
            ((ColorPickerHost) adapter.callback).onMenuSelected(code + 1);
        }
    }
}
