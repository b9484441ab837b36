package unnamed;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Log helpers of the picker modules, context checks, colour-string helpers, scrolling a colour
 * list to the picked swatch and the proxy cast used by the web message bridge.
 */
public class AppLogger2 {

    protected AppLogger2() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logInfo(String tag, String message) {
        log(tag, message);
    }

    public static void info(String tag, String message) {
        log(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logDebug(String tag, String message) {
        debug(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static boolean isActivityValid(Context ctx) {
        return AppUtils.isValidContext(ctx);
    }

    public static boolean isActivityAlive(Context ctx) {
        return isActivityValid(ctx);
    }

    public static boolean isAvailable(Context ctx) {
        return isActivityValid(ctx);
    }

    /** "ffff0000" (alpha kept) or "ff0000" -> "#FF0000": six upper-case digits after '#'. */
    public static String normalizeHex(String hex) {
        if (hex == null) {
            return null;
        }
        String digits = hex.startsWith("#") ? hex.substring(1) : hex;
        if (digits.length() > 6) {
            digits = digits.substring(digits.length() - 6);
        }
        return "#" + digits.toUpperCase();
    }

    /** Puts a '#' in front of a colour value that lacks one. */
    public static String normalizeRgb(String rgb) {
        return AppUtils.normalizeColor(rgb);
    }

    /** Smoothly scrolls the colour list so the swatch at position comes into view. */
    public static void applyTo(Context context, RecyclerView colorList, int position) {
        RecyclerView.LayoutManager layoutManager = colorList.getLayoutManager();
        if (layoutManager == null || position < 0) {
            return;
        }
        RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(context);
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }

    /** Wraps an invocation handler as a proxy implementing the given boundary interface. */
    public static <T> T castToBoundaryInterface(Class<T> boundaryInterface, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return boundaryInterface.cast(Proxy.newProxyInstance(boundaryInterface.getClassLoader(),
                new Class<?>[]{boundaryInterface}, handler));
    }
}
