package unnamed;

/**
 * Drawing state of a ProgressDrawable: the current progress (0 to 1) and the sweep it gives.
 */
public class DrawState {
    public float progress;
    public float sweepAngle;
}
