package unnamed;

/**
 * Holds a lazily supplied value: an animation, or a reflective accessor handed to a socket
 * adapter.
 */
public class AdditiveAnimation {
    public Object animation;

    public Object getAnimation() {
        return animation;
    }
}
