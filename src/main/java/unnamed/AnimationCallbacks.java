/*
 * Receives start, cancel and end notifications for an animation.
 */
package unnamed;

public interface AnimationCallbacks {
    void onAnimationStart();

    void onAnimationCancel();

    void onAnimationEnd();
}
