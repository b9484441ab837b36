package unnamed;

import android.os.Build;

/**
 * The API level, read when tracing sections are opened and closed.
 */
public final class TracingSupport {
    public static final int apiLevel = Build.VERSION.SDK_INT;

    private TracingSupport() {
    }
}
