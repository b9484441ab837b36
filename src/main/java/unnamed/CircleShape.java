/*
 * Stateless round shape; the private constructor leaves INSTANCE as the only one.
 */
package unnamed;

/**
 * Round confetti particles.
 */
public final class CircleShape implements ParticleShape {
    public static final CircleShape INSTANCE = new CircleShape();

    private CircleShape() {
    }
}
