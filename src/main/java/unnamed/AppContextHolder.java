package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * The application context, kept at start-up, and whether this is a debuggable (test) build.
 */
public final class AppContextHolder {
    public static AppContextHolder instance;

    public Context context;

    public static synchronized AppContextHolder getInstance() {
        if (instance == null) {
            instance = new AppContextHolder();
        }
        return instance;
    }

    public boolean isTestBuild() {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
