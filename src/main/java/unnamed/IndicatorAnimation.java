package unnamed;

/**
 * How the promo slider's page dots animate.
 */
public enum IndicatorAnimation {
    NONE,
    COLOR,
    SCALE
}
