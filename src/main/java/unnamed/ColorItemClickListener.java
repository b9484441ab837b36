package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Taps in the shape editor's colour list (ColorPickerAdapter mode 0). Code 3: the swatch at
 * position becomes the selected colour and goes to the host. Code 4: the "no colour" button
 * removes the background (host menu -3).
 */
public class ColorItemClickListener implements View.OnClickListener {
    public final ColorPickerAdapter adapter;
    public final int position;
    public final RecyclerView.ViewHolder holder;
    public final int code;

    public ColorItemClickListener(ColorPickerAdapter adapter, int position, RecyclerView.ViewHolder holder, int code) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        ColorPickerAdapter.refreshSelection(adapter);
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(position);
        if (!(adapter.callback instanceof ColorPickerHost)) {
            return;
        }
        ColorPickerHost host = (ColorPickerHost) adapter.callback;
        if (code == 3) {
            host.OnBackgroundColorChange(adapter.recyclerView, position, (Integer) adapter.items.get(position));
        } else {
            host.onMenuSelected(-3);
        }
    }
}
