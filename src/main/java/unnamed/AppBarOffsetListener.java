package unnamed;

import android.graphics.drawable.TransitionDrawable;

import com.google.android.material.appbar.AppBarLayout;
import com.ui.activity.NEWBusinessCardMainActivity;

/**
 * Home screen header: once the app bar is fully collapsed the toolbar fades to its solid
 * background, and back when it opens again.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public static final int FADE_MILLIS = 200;

    public final NEWBusinessCardMainActivity activity;
    public boolean collapsed = false;

    public AppBarOffsetListener(NEWBusinessCardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        collapsed = apply(activity.toolbarBackground, appBarLayout, verticalOffset, collapsed);
    }

    /** Returns the new collapsed state, running the fade only when it changes. */
    public static boolean apply(TransitionDrawable background, AppBarLayout appBarLayout, int verticalOffset, boolean wasCollapsed) {
        boolean nowCollapsed = appBarLayout.getTotalScrollRange() > 0
                && Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange();
        if (background != null && nowCollapsed != wasCollapsed) {
            if (nowCollapsed) {
                background.startTransition(FADE_MILLIS);
            } else {
                background.reverseTransition(FADE_MILLIS);
            }
        }
        return nowCollapsed;
    }
}
