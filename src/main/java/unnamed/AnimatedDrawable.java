package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * A drawable whose frames play between start() and stop().
 */
public abstract class AnimatedDrawable extends Drawable implements Animatable {
}
