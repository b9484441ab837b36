package unnamed;

/**
 * How long confetti is emitted and how many particles per second.
 */
public class EmitterSettings {
    public final long durationMillis;
    public final int particlesPerSecond;

    public EmitterSettings(long durationMillis, int particlesPerSecond) {
        this.durationMillis = durationMillis;
        this.particlesPerSecond = particlesPerSecond;
    }
}
