/*
 * Gathers the static helpers that screens share, and most of them first check that the given
 * Context is usable before touching the platform. The host fields are assigned from outside at
 * start-up, and setup() must run after that so the derived roots exist before any endpoint is
 * built from them. Many public methods are alternative names that delegate to one implementation,
 * so a change in behaviour belongs in isValidContext, normalizeColor, showSnackbar or
 * logException. The intent launchers add FLAG_ACTIVITY_NEW_TASK for non-Activity contexts and
 * catch ActivityNotFoundException. The error helpers all end in logException, which writes to
 * logcat and then to Crashlytics.
 */
package unnamed;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.util.List;

/**
 * Static helpers shared by every screen: the server hosts filled in at start-up, context
 * liveness checks, colour strings, snackbars, sharing, links and error reports.
 */
public final class AppUtils {
    /**
     * Tag under which logException writes both the reported throwable and any Crashlytics failure.
     */
    private static final String TAG = "AppUtils";

    /** Filled by BusinessCardApplication from its native getters. */
    public static String serviceName;
    public static String baseUrl;
    public static String advBaseUrl;
    public static String tutorialVideoUrl;
    public static String imageBucketName;
    public static String fontBucketName;

    /** Derived from the values above by setup(), before any endpoint is built from them. */
    public static String API_URL;
    public static String LINK_API_URL;
    public static String BASE_HOST;
    public static String BASE_PATH;
    public static String SECONDARY_PATH;

    public static Context context;
    /** The colour last picked in a colour picker; 9999 stands for a custom gradient. */
    public static Integer selectedColor;

    private AppUtils() {
    }

    /**
     * Builds the endpoint roots: the API under baseUrl, images under the image bucket and fonts
     * under the font bucket of the service host, links under the ads host.
     */
    public static void setup() {
        // API_URL and BASE_PATH take baseUrl unchanged, while the two bucket roots are plain
        // concatenations with no separator, so serviceName "s/" and imageBucketName "img/" give
        // BASE_HOST "s/img/"; any slash must already be in the parts.
        API_URL = baseUrl;
        BASE_PATH = baseUrl;
        BASE_HOST = serviceName + imageBucketName;
        SECONDARY_PATH = serviceName + fontBucketName;
        // The values are copied at call time, so reassigning the source fields later leaves these
        // roots unchanged until setup() runs again.
        LINK_API_URL = advBaseUrl;
    }

    // ---- liveness checks: one implementation, several names used by callers ----

    public static boolean isValidContext(Context ctx) {
        // A null context is never usable, so every helper guarded by this check does nothing for
        // it.
        if (ctx == null) {
            return false;
        }
        // An Activity counts as usable only while it is neither finishing nor destroyed; checking
        // both covers the span between finish() and onDestroy().
        if (ctx instanceof Activity) {
            Activity activity = (Activity) ctx;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Any other context, such as the application context, is treated as always usable.
        return true;
    }

    /**
     * This method and the eight that follow are aliases with identical results, kept for callers
     * that use those names.
     */
    public static boolean isContextValid(Context ctx) {
        return isValidContext(ctx);
    }

    public static boolean isContextAlive(Context ctx) {
        return isValidContext(ctx);
    }

    public static boolean isActivityAlive(Context ctx) {
        return isValidContext(ctx);
    }

    public static boolean isActivityActive(Context ctx) {
        return isValidContext(ctx);
    }

    public static boolean isActivityAvailable(Context ctx) {
        return isValidContext(ctx);
    }

    public static boolean isActivityValid(Context ctx) {
        return isValidContext(ctx);
    }

    public static boolean isAlive(Context ctx) {
        return isValidContext(ctx);
    }

    public static boolean isValidActivity(Context ctx) {
        return isValidContext(ctx);
    }

    public static boolean isReady(Context ctx) {
        return isValidContext(ctx);
    }

    /**
     * Returns false when there is no context, no connectivity service or no active network, and
     * true only when the active network reports itself connected.
     */
    public static boolean isNetworkAvailable(Context ctx) {
        if (ctx == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isAccessibilityEnabled(Activity activity) {
        if (!isValidContext(activity)) {
            return false;
        }
        AccessibilityManager am = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (am == null || !am.isEnabled()) {
            return false;
        }
        // Only services giving spoken feedback are counted, so the result is true when a screen
        // reader is on and false when the enabled services use other feedback types only.
        List<AccessibilityServiceInfo> services = am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN);
        return services != null && !services.isEmpty();
    }

    // ---- colours ----

    /** Puts a '#' in front of a colour string that lacks one, e.g. "ff0000" -> "#ff0000". */
    public static String normalizeColor(String color) {
        if (color == null) {
            return null;
        }
        // Surrounding whitespace is trimmed before the check, so " ff0000 " becomes "#ff0000" and
        // an existing '#' is kept as is.
        String trimmed = color.trim();
        return trimmed.startsWith("#") ? trimmed : "#" + trimmed;
    }

    public static String formatColor(String color) {
        return normalizeColor(color);
    }

    public static String toColorString(String color) {
        return normalizeColor(color);
    }

    /** An ARGB int as "#AARRGGBB". */
    public static String formatColor(int color) {
        return colorToHex(color);
    }

    public static String colorToHex(int color) {
        // %08X pads to eight upper-case digits and prints negative ints as their unsigned value,
        // so opaque red 0xFFFF0000 (-65536) gives "#FFFF0000" and 0xFF gives "#000000FF".
        return String.format("#%08X", color);
    }

    public static void reportInvalidColor(String color) {
        // Goes through logException, so the bad value reaches both logcat and Crashlytics as a
        // non-fatal report.
        logException(new Throwable("Invalid color : " + color));
    }

    // ---- handlers, drawables, downloads ----

    public static Handler createHandler(Looper looper) {
        return new Handler(looper);
    }

    public static Drawable loadDrawable(Context ctx, Context themedContext, int resId, Resources.Theme theme) {
        // The resources come from themedContext; the theme resolves theme attributes inside the
        // drawable and may be null.
        return ResourcesCompat.getDrawable(themedContext.getResources(), resId, theme);
    }

    /** Starts building a download of url into directory/fileName. */
    public static ImageRequestBuilder download(String url, String directory, String fileName) {
        return new ImageRequestBuilder(url, directory, fileName);
    }

    // ---- urls ----

    /** Spaces are the only characters escaped in stored image and font paths. */
    public static String resolveUrl(String url) {
        // Only spaces are encoded, so "my font.ttf" becomes "my%20font.ttf" while every other
        // character passes unchanged.
        return url == null ? null : url.replace(" ", "%20");
    }

    public static void openUrl(Context ctx, String url) {
        if (!isValidContext(ctx) || url == null || url.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A non-Activity context has no task to launch into, so NEW_TASK is required for
        // startActivity to succeed.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the link, the URL itself is shown in a toast.
            Toast.makeText(ctx, url, Toast.LENGTH_SHORT).show();
        }
    }

    public static void startPackageMainSettings(Context ctx) {
        if (!isValidContext(ctx)) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", ctx.getPackageName(), null));
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Opens a mail composer addressed to nobody with the given subject and body. */
    public static void sendFeedback(Context ctx, String subject, String body) {
        if (!isValidContext(ctx)) {
            return;
        }
        // The bare mailto: data restricts the matches to apps that handle that scheme, and the
        // subject doubles as the chooser's title.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        Intent chooser = Intent.createChooser(intent, subject);
        // The flag goes on the chooser because the chooser, not the inner intent, is what gets
        // started.
        if (!(ctx instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            ctx.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares an image file; an empty packageName lets the user choose the app, otherwise the
     * share goes to that app.
     */
    public static void shareImage(Activity activity, String imagePath, String packageName) {
        if (!isValidContext(activity) || imagePath == null || imagePath.isEmpty()) {
            return;
        }
        // Own files go out as content:// Uris of the app's FileProvider (file:// Uris throw
        // FileUriExposedException on a phone).
        Uri uri = imagePath.startsWith("content://") ? Uri.parse(imagePath)
                : FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(imagePath.replace("file://", "")));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the receiving app open the content Uri it is handed.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // A null or empty packageName goes through a chooser; a named package is targeted
            // directly, and if that app is missing the catch below shows a toast.
            if (packageName == null || packageName.isEmpty()) {
                activity.startActivity(Intent.createChooser(intent, "Share"));
            } else {
                intent.setPackage(packageName);
                activity.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "App not installed", Toast.LENGTH_SHORT).show();
        }
    }

    // ---- messages ----

    public static void showSnackbar(Activity activity, View view, String text) {
        if (isValidContext(activity) && view != null && text != null) {
            Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
        }
    }

    public static void showSnackbar(Activity activity, View view, View anchor, String text) {
        if (isValidContext(activity) && view != null && text != null) {
            Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_SHORT);
            // An anchor places the snackbar above that view; a null anchor keeps the default
            // position.
            if (anchor != null) {
                snackbar.setAnchorView(anchor);
            }
            snackbar.show();
        }
    }

    public static void showSnackbarWithContainer(Activity activity, View view, View anchor, String text) {
        showSnackbar(activity, view, anchor, text);
    }

    public static void showAnchorMessage(Activity activity, View view, View anchor, String text) {
        showSnackbar(activity, view, anchor, text);
    }

    public static void showMessage(Activity activity, View view, String text) {
        showSnackbar(activity, view, text);
    }

    // ---- error reports ----

    public static void logException(Throwable throwable) {
        Log.e(TAG, "logException", throwable);
        // Any failure in reaching Crashlytics is caught and logged, so reporting an error never
        // throws to the caller.
        try {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        } catch (Throwable e) {
            Log.e(TAG, "Crashlytics unavailable: " + e);
        }
    }

    public static void logError(Throwable throwable) {
        logException(throwable);
    }

    public static void logError(Context ctx, String screen, String message) {
        // Screen and message are joined as "screen : message", so ("Purchase", "no details")
        // reports "Purchase : no details"; the context is not used.
        logException(new Throwable(screen + " : " + message));
    }

    public static void logPurchaseScreenIssue(Context ctx, String screen, String message) {
        logError(ctx, screen, message);
    }

    public static void reportException(Context ctx, String message) {
        logException(new Throwable(message));
    }

    public static void reportInvalidProductDetails(Context ctx, String message) {
        logException(new Throwable(message));
    }

    public static void reportMissingProductDetails(Context ctx, String message) {
        logException(new Throwable(message));
    }

    public static String buildErrorMessage(Uri uri, ContentValues values, String message) {
        // The message comes first, then the Uri and the ContentValues on their own lines, each
        // printed through its toString().
        return message + "\nUri : " + uri + "\nContentValues : " + values;
    }

    public static String buildErrorReport(String library, String storeMethod, String action, String exception,
                                          int responseCode, String appName, String message) {
        // Alias of buildBillingErrorMessage with the same argument order.
        return buildBillingErrorMessage(library, storeMethod, action, exception, responseCode, appName, message);
    }

    public static String buildBillingErrorMessage(String library, String storeMethod, String action, String exception,
                                                  int responseCode, String appName, String message) {
        // storeMethod and action are joined with no separator, so ("Billing", "query",
        // "Purchases", "timeout", 6, "X", "m") gives "Billing : queryPurchases", "timeout",
        // "Response code : 6", "App : X" and "m" on five lines.
        return library + " : " + storeMethod + action + "\n" + exception + "\nResponse code : " + responseCode
                + "\nApp : " + appName + "\n" + message;
    }
}
