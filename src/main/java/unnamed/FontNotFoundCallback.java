package unnamed;

/**
 * Told when a font of a design could not be found or downloaded (the url names it), and when
 * all missing fonts have arrived.
 */
public interface FontNotFoundCallback {
    void onFontNotFound(String url);

    /** Called once the missing fonts were downloaded, to resolve the design's fonts again. */
    void loadFonts();
}
