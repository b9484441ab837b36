package unnamed;

import java.util.List;

/**
 * Plays the keyframes of an animated value.
 */
public class KeyframeAnimationBase {
    public final List keyframes;

    public KeyframeAnimationBase(List keyframes) {
        this.keyframes = keyframes;
    }
}
