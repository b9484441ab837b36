package unnamed;

import androidx.viewpager.widget.PagerAdapter;

import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.EditActivity;

/**
 * Delayed work: 7 moves the catalog screen's promo slider one page on and comes back in 5 s;
 * 16 lets the card preview's Edit button be tapped again.
 */
public final class DelayedAdTask implements Runnable {
    public static final long SLIDE_MILLIS = 5000L;

    public final Object target;
    public final int kind;

    public DelayedAdTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            BusinessCardMainActivity activity = (BusinessCardMainActivity) target;
            if (activity.advertisePager == null) {
                return;
            }
            PagerAdapter adapter = activity.advertisePager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                activity.advertisePager.setCurrentItem((activity.advertisePager.getCurrentItem() + 1) % adapter.getCount(), true);
            }
            activity.handler.postDelayed(this, SLIDE_MILLIS);
            return;
        }
        EditActivity activity = (EditActivity) target;
        if (activity.layEdit != null) {
            activity.layEdit.setEnabled(true);
        }
    }
}
