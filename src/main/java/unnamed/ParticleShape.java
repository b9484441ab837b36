package unnamed;

/**
 * The shape a confetti particle is drawn with (see SquareShape, CircleShape).
 */
public interface ParticleShape {
}
