package launch.init;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Runs before the home screen's super.onCreate: lets vector drawables load from resources in
 * AppCompat views on every API level.
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void initialize(Activity activity) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
}
