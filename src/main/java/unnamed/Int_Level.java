package unnamed;

/** How many interstitial slots get their callbacks at start-up (each level includes the lower). */
public enum Int_Level {
    ONE,
    TWO,
    THREE,
    FOUR,
    FIVE
}
