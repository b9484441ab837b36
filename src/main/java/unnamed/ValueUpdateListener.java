/*
 * Forwards each ValueAnimator frame to one of two targets, chosen by mode. Mode 0 treats the
 * animated value as a float progress for a ProgressDrawable and its DrawState. Any other mode
 * treats it as an int written into one channel of a ColorAnimationHost's color, then reports that
 * color to the host's listener if one is set.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final Object target;
    public final Object extra;
    public final int mode;

    public ValueUpdateListener(final int mode, final Object target, final Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (mode) {
            case 0: {

                // In this mode the animator must yield Float values, as ofFloat does; an Integer
                // would fail this cast.
                final float progress = (float) valueAnimator.getAnimatedValue();
                final ProgressDrawable drawable = (ProgressDrawable) target;
                final DrawState state = (DrawState) extra;
                // The state is updated before applyProgress reads it, and invalidateSelf then asks
                // for a redraw.
                ProgressDrawable.updateState(progress, state);
                drawable.applyProgress(progress, state, false);
                drawable.invalidateSelf();
                break;
            }

            default: {

                final ColorAnimationHost host = (ColorAnimationHost) target;
                // In this mode the animator must yield Integer values, such as from ofInt.
                final int value = (int) valueAnimator.getAnimatedValue();
                // A channel other than these three leaves the color unchanged, but the listener is
                // still called.
                switch ((ColorChannel) extra) {
                    case Red:
                        host.color.red = value;
                        break;
                    case Green:
                        host.color.green = value;
                        break;
                    case Blue:
                        host.color.blue = value;
                        break;
                }
                if (host.listener != null) {
                    host.listener.onColorChanged(host.color);
                }
                break;
            }
        }
    }
}
