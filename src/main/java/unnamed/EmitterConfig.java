package unnamed;

/**
 * How long particles are emitted and the emission rate as the gap per particle (1 / per second).
 */
public class EmitterConfig {
    public long durationMillis;
    public float rate;
}
