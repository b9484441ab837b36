package unnamed;

/** The three kinds of gradient a background can use. */
public enum GradientStyle {
    LINEAR,
    RADIAL,
    SWEEP
}
