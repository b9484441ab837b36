package unnamed;

/**
 * One channel of an RGB colour, as animated by ValueUpdateListener.
 */
public enum ColorChannel {
    Red,
    Green,
    Blue
}
