package unnamed;

import android.content.Context;

/**
 * Callback holder: the screen or picker (target) a colour, rating or font result goes back to,
 * and the kind of callback. As a rating listener it opens the store page the dialog hands back.
 */
public class ColorClickCallback implements RateUsListener {
    public final Object target;
    public final int type;

    public ColorClickCallback(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onLaterClick() {
    }

    @Override
    public void onRatingAction(String action, String marketUrl) {
        if (target instanceof Context) {
            AppUtils.openUrl((Context) target, marketUrl);
        }
    }

    @Override
    public void onSkipClick() {
    }
}
