package unnamed;

/**
 * Adapter of the font catalogs in the font picker; free fonts (or premium users) go to the listener, others to the fragment's premium gate.
 */
public class FontPickerAdapter {
    public String label;
    public ItemListener listener;
    public FontFragment gate;
    public BaseActivity activity;
}
