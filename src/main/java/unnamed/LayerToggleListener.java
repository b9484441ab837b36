/*
 * Toggles one flag of the row's sticker and swaps the button icon to match. It then reports the
 * flag's new value, with the row's current adapter position, through the adapter's clickListener.
 */
package unnamed;

import android.view.View;

import com.businesscardmaker.R;

/**
 * The layer row's lock (0) and visibility (1) buttons: flips the sticker's flag, shows the new
 * icon and tells the editor's layer listener which row changed.
 */
public final class LayerToggleListener implements View.OnClickListener {
    public final CardAdapter adapter;
    public final LayerHolder holder;
    public final Sticker sticker;
    public final int kind;

    public LayerToggleListener(CardAdapter adapter, LayerHolder holder, Sticker sticker, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.sticker = sticker;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        boolean value;
        // Kind 0 is the lock; every other kind is handled as visibility.
        if (kind == 0) {
            sticker.locked = !sticker.locked;
            value = sticker.locked;
            holder.lockButton.setImageResource(value ? R.drawable.ic_editor_lock : R.drawable.ic_editor_unlock);
        } else {
            // Visibility is changed through setStickerVisible, while the lock writes the field
            // directly.
            sticker.setStickerVisible(!sticker.visible);
            value = sticker.visible;
            holder.visibilityButton.setImageResource(value ? R.drawable.ic_editor_eye_open : R.drawable.ic_editor_eye_close);
        }
        // The position is read at click time, since rows may have moved; -1 means the row is no
        // longer bound, and then nothing is reported.
        int position = holder.getAdapterPosition();
        if (adapter.clickListener instanceof ItemListener && position != -1) {
            ((ItemListener) adapter.clickListener).onItemChecked(position, value);
        }
    }
}
