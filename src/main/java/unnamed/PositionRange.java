package unnamed;

/**
 * Particles are emitted from anywhere on the line between two points.
 */
public class PositionRange implements ParticlePosition {
    public final PointPosition end;

    public PositionRange(PointPosition start, PointPosition end) {
        this.end = end;
    }
}
