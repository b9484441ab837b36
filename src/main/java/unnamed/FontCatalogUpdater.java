package unnamed;

import java.util.ArrayList;

/**
 * Stores a downloaded font catalog into the saved font family JSON, dropping moved files from the
 * misc catalog.
 */
public class FontCatalogUpdater {
    public static final String TAG = "FontCatalogUpdater";

    public FontCatalog catalog;
    public ArrayList fonts;
    public ArrayList movedFiles;
}
