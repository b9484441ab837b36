package unnamed;

/**
 * How long confetti is emitted and how many particles per second.
 */
public class EmitterSettings {
    public EmitterSettings(long durationMillis, int particlesPerSecond) {
    }
}
