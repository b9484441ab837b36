package unnamed;

import java.util.List;

/**
 * An animatable value given by keyframes; builds the animation that plays them.
 */
public interface KeyframeValue {

    KeyframeAnimationBase createAnimation();

    List getKeyframes();

    boolean isStatic();
}
