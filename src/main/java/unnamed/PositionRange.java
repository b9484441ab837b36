package unnamed;

/**
 * Particles are emitted from anywhere on the line between two points.
 */
public class PositionRange implements ParticlePosition {
    public final PointPosition start;
    public final PointPosition end;

    public PositionRange(PointPosition start, PointPosition end) {
        this.start = start;
        this.end = end;
    }
}
