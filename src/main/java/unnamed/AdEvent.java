package unnamed;

/** The interstitial slots: which place in the app an interstitial is loaded and shown for. */
public enum AdEvent {
    CARD_CLICK,
    SAVE,
    INSIDE_EDITOR,
    INTERSTITIAL_4,
    INTERSTITIAL_5
}
