package unnamed;

import androidx.viewpager.widget.PagerAdapter;

import com.ui.activity.NEWBusinessCardMainActivity;

/**
 * The home screen's delayed work: 0 moves the promo slider one page on and comes back in 5 s,
 * 1 ends the "press back again" window, 2 releases the tap guard of the create / card buttons.
 */
public final class DelayedTask implements Runnable {
    public static final long SLIDE_MILLIS = 5000L;

    public final NEWBusinessCardMainActivity activity;
    public final int kind;

    public DelayedTask(NEWBusinessCardMainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                if (activity.advertisePager == null) {
                    return;
                }
                PagerAdapter adapter = activity.advertisePager.getAdapter();
                if (adapter != null && adapter.getCount() > 1) {
                    int next = (activity.advertisePager.getCurrentItem() + 1) % adapter.getCount();
                    activity.advertisePager.setCurrentItem(next, true);
                }
                activity.handler.postDelayed(this, SLIDE_MILLIS);
                return;
            }
            case 1:
                activity.backPressedOnce = false;
                return;
            default:
                activity.createClicked = false;
        }
    }
}
