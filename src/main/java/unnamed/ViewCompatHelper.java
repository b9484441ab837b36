package unnamed;

import java.lang.reflect.Method;

/**
 * The View.computeFitSystemWindows method found by reflection below API 29, looked up once.
 */
public final class ViewCompatHelper {
    public static boolean initialized;
    public static Method computeFitMethod;

    private ViewCompatHelper() {
    }
}
