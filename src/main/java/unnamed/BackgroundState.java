package unnamed;

/**
 * The background chosen in the shape-crop editor: a solid colour (9999 = none), a gradient or an
 * image URL. Only one of the three is set at a time.
 */
public final class BackgroundState {
    public static Integer color = 9999;
    public static GradientColor gradient;
    public static String imageUrl = "";

    private BackgroundState() {
    }
}
