package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Helpers of the font and background modules (liveness checks, Volley error texts, URL
 * escaping, snapping distance); also the common parent of the module's request states.
 */
public class AppUtils2 {

    public AppUtils2() {
    }

    public static boolean isValidActivity(Context ctx) {
        return AppUtils.isValidContext(ctx);
    }

    public static boolean isActivityAlive(Context ctx) {
        return isValidActivity(ctx);
    }

    public static boolean isActivityAvailable(Context ctx) {
        return isValidActivity(ctx);
    }

    public static boolean isAlive(Context ctx) {
        return isValidActivity(ctx);
    }

    public static boolean isContextAvailable(Context ctx) {
        return isValidActivity(ctx);
    }

    public static boolean isContextValid(Context ctx) {
        return isValidActivity(ctx);
    }

    /** A short user-facing text for a failed Volley request. */
    public static String getErrorMessage(VolleyError error) {
        if (error instanceof NoConnectionError || error instanceof NetworkError) {
            return "No internet connection. Please try again.";
        }
        if (error instanceof TimeoutError) {
            return "Connection timed out. Please try again.";
        }
        if (error instanceof AuthFailureError) {
            return "Authentication failed.";
        }
        if (error instanceof ServerError) {
            return "Server error. Please try again later.";
        }
        if (error instanceof ParseError) {
            return "Unable to read the server response.";
        }
        if (error != null && error.getMessage() != null) {
            return error.getMessage();
        }
        return "Something went wrong. Please try again.";
    }

    public static String getMessage(VolleyError error) {
        return getErrorMessage(error);
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /** Spaces are the only characters escaped in stored font and image paths. */
    public static String resolveUrl(String url) {
        return AppUtils.resolveUrl(url);
    }

    public static String normalizePath(String path) {
        return resolveUrl(path);
    }

    /**
     * Distance from the view's centre to the centre of the layout manager's visible area, along
     * the axis the layout manager scrolls (horizontal first).
     */
    public static int distanceToTarget(RecyclerView.LayoutManager lm, View view, Object axisHelper) {
        if (lm.canScrollHorizontally()) {
            int childCenter = lm.getDecoratedLeft(view) + lm.getDecoratedMeasuredWidth(view) / 2;
            int containerCenter = lm.getPaddingLeft() + (lm.getWidth() - lm.getPaddingLeft() - lm.getPaddingRight()) / 2;
            return childCenter - containerCenter;
        }
        int childCenter = lm.getDecoratedTop(view) + lm.getDecoratedMeasuredHeight(view) / 2;
        int containerCenter = lm.getPaddingTop() + (lm.getHeight() - lm.getPaddingTop() - lm.getPaddingBottom()) / 2;
        return childCenter - containerCenter;
    }
}
