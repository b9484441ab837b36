package unnamed;

/**
 * The editor tools' current selection, shared between the text / sticker / colour panels: the
 * selected sticker's colour, font, spacing, opacity, angle and the lists' selected positions.
 */
public final class EditorToolState {
    public static int color = -2;
    public static int textColor = -2;
    public static int stickerColor;
    public static String stickerImage;
    public static int selectedColor;
    public static int customColor;
    public static int primaryColor;
    public static int secondaryColor;
    public static int tertiaryColor;
    public static String fontName = "";
    public static float opacity = 100.0f;
    public static float letterSpacing;
    public static float lineSpacing;
    public static float shadowDistance;
    public static float shadowRadius;
    public static double angle = 360.0;
    public static float rotationAngle;
    public static boolean underline;
    public static int zoom;
    public static int selectedTab;
    public static int selectedPosition;
    public static int selectedSubPosition = -1;
    public static int selectedFontIndex = -1;
    public static int lastClickedPosition;
    public static int lastHolderPosition;

    private EditorToolState() {
    }
}
