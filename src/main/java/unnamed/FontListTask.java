package unnamed;

/**
 * Updates the stored font lists.
 */
public interface FontListTask {
    void updateFontList();
}
