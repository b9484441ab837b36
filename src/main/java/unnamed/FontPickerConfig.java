package unnamed;

/**
 * Settings of the font picker module: the editor's font list that hears picked fonts, the pro gate
 * on importing custom fonts, the purchase state, the dialog style and the font folder.
 */
public class FontPickerConfig {
    private static FontPickerConfig instance;

    /** Root folder of the picker's fonts; custom fonts go in a subfolder of it. */
    public static String storagePath = "";

    public FontFragmentListener fontListener;
    /** Importing custom fonts is a pro feature. */
    public boolean proEnabled = true;
    /** Set by the host app from its billing state; unpaid by default. */
    public boolean purchased;
    public boolean roundedDialogEnabled;

    public static FontPickerConfig getInstance() {
        if (instance == null) {
            instance = new FontPickerConfig();
        }
        return instance;
    }
}
