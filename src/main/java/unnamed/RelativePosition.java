package unnamed;

/**
 * Emits confetti from a point given as fractions of the view's width and height.
 */
public class RelativePosition implements ParticlePosition {
    public final double x;
    public final double y;

    public RelativePosition() {
        this(0.5, 0.3);
    }

    public RelativePosition(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
