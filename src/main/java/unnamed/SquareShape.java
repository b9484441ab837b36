/*
 * Square particle shape shared as one instance; the private constructor prevents creating others.
 */
package unnamed;

/**
 * Square confetti particles.
 */
public final class SquareShape implements ParticleShape {
    public static final SquareShape INSTANCE = new SquareShape();

    private SquareShape() {
    }
}
