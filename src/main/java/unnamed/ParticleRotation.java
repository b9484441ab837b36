package unnamed;

/**
 * Whether and how fast confetti particles spin.
 */
public class ParticleRotation {
    public ParticleRotation() {
        this(true, 1.0f, 0.5f);
    }

    public ParticleRotation(boolean enabled, float speed, float variance) {
    }
}
