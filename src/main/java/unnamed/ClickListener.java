/*
 * Dispatches a view tap by kind. The first constructor stores a target and a kind code. The second
 * stores an adapter and its row holder with kind -1, which falls to the default branch. Any kind
 * other than 4, 10 or 19 is read as the adapter case, so target must then be a MixedCardAdapter.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ui.activity.BaseFragmentActivity;

/**
 * Plain taps, by kind: 4 the catalog screen's "my collection" button (opens My Designs), 10 the
 * full-screen viewer's close button, 19 a font family row (shows or hides its fonts). With a
 * MixedCardAdapter and a font row: picks that font for the text effect.
 */
public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final Object holder;
    public final int kind;

    public ClickListener(Object target, int kind) {
        this.target = target;
        this.holder = null;
        this.kind = kind;
    }

    public ClickListener(MixedCardAdapter adapter, RecyclerView.ViewHolder holder) {
        this.target = adapter;
        this.holder = holder;
        this.kind = -1;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 4: {
                Activity activity = (Activity) target;
                Intent intent = new Intent(activity, BaseFragmentActivity.class);
                intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 10);
                activity.startActivity(intent);
                return;
            }
            case 10:
                ((Activity) target).finish();
                return;
            case 19: {
                FontViewHolder fontHolder = (FontViewHolder) target;
                // Expands when the list is hidden or gone, then turns the arrow to 90 degrees when
                // open and back to 0 when closed. For example, a collapsed row shows its fonts and
                // its indicator rotates to 90.
                boolean expand = fontHolder.expandable.getVisibility() != View.VISIBLE;
                fontHolder.expandable.setVisibility(expand ? View.VISIBLE : View.GONE);
                if (fontHolder.indicator != null) {
                    fontHolder.indicator.setRotation(expand ? 90f : 0f);
                }
                return;
            }
            default: {
                MixedCardAdapter adapter = (MixedCardAdapter) target;
                // The position is read at tap time; -1 means the holder is not bound to a row, so
                // nothing changes.
                int position = ((RecyclerView.ViewHolder) holder).getAdapterPosition();
                if (position == -1) {
                    return;
                }
                adapter.selectedPosition = position;
                // A full refresh, so the previously selected row loses its mark as the new one
                // gains it.
                adapter.notifyDataSetChanged();
                if (adapter.host instanceof EffectFragment) {
                    ((EffectFragment) adapter.host).refreshEffect();
                }
            }
        }
    }
}
