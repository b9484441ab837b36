package unnamed;

/**
 * Whether and how fast confetti particles spin.
 */
public class ParticleRotation {
    public final boolean enabled;
    public final float speed;
    public final float variance;

    public ParticleRotation() {
        this(true, 1.0f, 0.5f);
    }

    public ParticleRotation(boolean enabled, float speed, float variance) {
        this.enabled = enabled;
        this.speed = speed;
        this.variance = variance;
    }
}
