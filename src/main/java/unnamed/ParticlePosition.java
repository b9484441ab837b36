package unnamed;

/**
 * Where confetti particles are emitted from.
 */
public interface ParticlePosition {
}
