package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version name, read from the package manager.
 */
public final class AppVersionProvider {
    private static AppVersionProvider instance;

    public static synchronized AppVersionProvider getInstance() {
        if (instance == null) {
            instance = new AppVersionProvider();
        }
        return instance;
    }

    public String getVersionName() {
        Context context = AppUtils.context;
        if (context == null) {
            return "";
        }
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
