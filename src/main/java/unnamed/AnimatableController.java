/*
 * Starts and stops a wrapped animatable for the FileUtils2 overrides, choosing the plain
 * Animatable call or the AnimatedDrawable call by the type passed in.
 */
package unnamed;

import android.graphics.drawable.Animatable;

public final class AnimatableController extends FileUtils2 {
    public final int type;

    public final Animatable animatable;

    public AnimatableController(Animatable animatable, int i) {
        type = i;
        this.animatable = animatable;
    }

    @Override
    public final void start2() {
        // Type 0 uses the Animatable interface. Any other type needs the object to be an
        // AnimatedDrawable, or the cast throws ClassCastException; stop2 follows the same rule.
        switch (type) {
            case 0:
                this.animatable.start();
                return;
            default:
                ((AnimatedDrawable) this.animatable).start();
                return;
        }
    }

    @Override
    public final void stop2() {
        switch (type) {
            case 0:
                this.animatable.stop();
                return;
            default:
                ((AnimatedDrawable) this.animatable).stop();
                return;
        }
    }
}
