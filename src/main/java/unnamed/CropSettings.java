package unnamed;

/**
 * Settings of the colour picker and the crop save: the selected colour model, the default
 * selection, the custom-mode flags and where saved crops go.
 */
public class CropSettings {
    private static CropSettings instance;

    /** Folder used when no imagePath is set; follows ShapeState.cropDirPath. */
    public static String defaultFolder = "";

    /** Folder chosen by the host app for saved crops; empty means defaultFolder. */
    public String imagePath = "";
    public ColorModel colorModel;
    /** Value the colour list starts selected on (9999 = the "none" slot). */
    public Object defaultValue = 9999;
    public boolean isCustom;
    public boolean staticOptionsEnabled;

    public static CropSettings getInstance() {
        if (instance == null) {
            instance = new CropSettings();
        }
        if (ShapeState.cropDirPath != null && !ShapeState.cropDirPath.isEmpty()) {
            defaultFolder = ShapeState.cropDirPath;
        }
        return instance;
    }
}
