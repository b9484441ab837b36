package unnamed;

/**
 * Round particle shape, used last in a shape list.
 */
public final class TrailingStop implements ParticleShape {
    public static final TrailingStop INSTANCE = new TrailingStop();

    private TrailingStop() {
    }
}
