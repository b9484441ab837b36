package unnamed;

import java.util.List;

/**
 * Animation that steps through a list of changing keyframes.
 */
public class ListKeyframeAnimation extends KeyframeAnimationBase {
    public ListKeyframeAnimation(List keyframes) {
        super(keyframes);
    }
}
