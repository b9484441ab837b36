package unnamed;

/**
 * Adapter of the font catalog grid; free fonts (or premium users) go to the listener, others to the fragment's premium gate.
 */
public class FontGridAdapter {
    public ItemListener listener;
    public FontFragment gate;
    public BaseActivity activity;
}
