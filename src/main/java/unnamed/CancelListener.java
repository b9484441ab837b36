package unnamed;

/**
 * Told to cancel a running animator.
 */
public interface CancelListener {
    void cancelAnimator();
}
