package unnamed;

/**
 * Settings of the shape-crop module that the application fills at start: the server paths for
 * shapes and patterns, the category ids, the crop folder and the dialog theme.
 */
public class ShapeState {
    private static ShapeState instance;

    /** Folder where cropped shapes are written, e.g. {@code <root>/image_crop_to_shape}. */
    public static String cropDirPath = "";

    public FontFileManager fileManager;
    public String baseUrl = "";
    public String contentByCatalogPath = "";
    public String imagesByCatalogPath = "";
    public int shapeSubCategoryId;
    public int patternCategoryId;
    public boolean offlineOnly;
    public boolean cacheEnabled = true;
    public boolean useMaterialTheme;
    /** The cause of the last 401 answer, shown by the login prompt. */
    public String errorCause = "";

    public static ShapeState getInstance() {
        if (instance == null) {
            instance = new ShapeState();
        }
        return instance;
    }
}
