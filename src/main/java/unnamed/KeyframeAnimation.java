package unnamed;

import java.util.List;

/**
 * Animation of a value whose first keyframe is static.
 */
public class KeyframeAnimation extends KeyframeAnimationBase {
    public KeyframeAnimation(List keyframes, int kind) {
        super(keyframes);
    }
}
