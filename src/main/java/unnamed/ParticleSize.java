/*
 * Holds a confetti particle's size in dp with its mass, and offers three presets whose size and
 * mass grow together: 6/4, 8/5 and 10/6.
 */
package unnamed;

/**
 * Size (in dp) and mass of a confetti particle.
 */
public final class ParticleSize {
    public static final ParticleSize SMALL = new ParticleSize(6, 4f);
    public static final ParticleSize MEDIUM = new ParticleSize(8, 5f);
    public static final ParticleSize LARGE = new ParticleSize(10, 6f);

    public final int sizeInDp;
    public final float mass;

    public ParticleSize(int sizeInDp, float mass) {
        this.sizeInDp = sizeInDp;
        this.mass = mass;
    }
}
