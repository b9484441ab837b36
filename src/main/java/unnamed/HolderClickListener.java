package unnamed;

import android.view.View;

/**
 * A tap on a row's own control: 4 the design's menu button (opens its actions), 7 a font row
 * (picks the font). The work is the shared row-click handling of MultiClickListener.
 */
public final class HolderClickListener implements View.OnClickListener {
    public final int kind;
    public final Object adapter;
    public final Object holder;

    public HolderClickListener(int kind, Object adapter, Object holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        new MultiClickListener(kind, adapter, holder).onClick(v);
    }
}
