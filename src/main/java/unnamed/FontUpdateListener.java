package unnamed;

/**
 * Asked to rebuild the current font family and store it in the font JSON.
 */
public interface FontUpdateListener {

    void updateFontFamily();
}
