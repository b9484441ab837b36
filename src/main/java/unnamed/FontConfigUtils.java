package unnamed;

import android.os.Parcelable;

/** Small helpers over the font list JSON, plus the file-choose interceptor the picker hands on. */
public final class FontConfigUtils {
    /** The interceptor a caller passed to the photo picker, kept for the file chooser. */
    public static Parcelable fileChooseInterceptor;

    private FontConfigUtils() {
    }

    /** Number of font families in the response. */
    public static int getCatalogCount(FontConfigResponse response) {
        return response.getData().getFontFamily().size();
    }

    public static int getFontFamilyCount(FontConfigResponse response) {
        return getCatalogCount(response);
    }

    public static int getFontCount(FontConfigResponse response) {
        return getCatalogCount(response);
    }

    public static int countFonts(FontConfigResponse response) {
        return getCatalogCount(response);
    }

    /** The family at the given position. */
    public static FontCatalog getCatalog(FontConfigResponse response, int index) {
        return response.getData().getFontFamily().get(index);
    }

    /** A builder that starts with the two strings, e.g. ("Roboto", ".") for "Roboto." + ext. */
    public static StringBuilder newBuilder(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    public static void setFileChooseInterceptor(Parcelable interceptor) {
        fileChooseInterceptor = interceptor;
    }
}
