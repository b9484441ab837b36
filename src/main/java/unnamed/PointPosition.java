package unnamed;

/**
 * A fixed point in pixels from which particles are emitted.
 */
public class PointPosition implements ParticlePosition {
    public final float x;
    public final float y;

    public PointPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
