package unnamed;

/**
 * Standard sets of particle sizes.
 */
public final class ShapeSets {
    public static final ParticleSize[] DEFAULT = {ParticleSize.SMALL, ParticleSize.MEDIUM, ParticleSize.LARGE};

    private ShapeSets() {
    }
}
