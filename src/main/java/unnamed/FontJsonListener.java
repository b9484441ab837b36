package unnamed;

/**
 * Asked to write the selected font family back into the stored font JSON.
 */
public interface FontJsonListener {

    void updateFontFamilyJson();
}
