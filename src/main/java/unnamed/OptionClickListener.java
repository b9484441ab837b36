package unnamed;

import android.view.View;

/**
 * The two fixed tiles of a card list: 0 "create your own", 1 "see more"; the list's listener
 * (the adapter's host) decides what opens.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final MixedCardAdapter adapter;
    public final int kind;

    public OptionClickListener(MixedCardAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (adapter.host instanceof ItemListener) {
            ((ItemListener) adapter.host).onItemClick(v, kind == 0 ? -1 : -2);
        }
    }
}
