package unnamed;

/**
 * The selected font: its url and where it sits in the catalog list (-1 when none).
 */
public final class FontSelection {
    public static String fontUrl = "";
    public static int catalogIndex = 0;
    public static int fontIndex = -1;

    private FontSelection() {
    }
}
