package unnamed;

/**
 * How the rate-us prompt is presented: the animated sheet, or the "hope you like it" sheet that
 * falls back to its own rating when the store review does not appear.
 */
public enum DialogAnimation {
    LOTTIE,
    HOPE_RATING
}
