package unnamed;

/**
 * Marker for classes that receive colour picker results (the editor; callers cast to the class they need).
 */
public interface ColorPickerCallback {
    /** Told when the colour picker is closed (MultiListener hides the shape editor's picker). */
    default void onPickerClosed() {
    }
}
