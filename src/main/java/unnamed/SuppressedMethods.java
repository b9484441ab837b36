/*
 * When the class loads, reflection finds Throwable's public addSuppressed method taking one
 * Throwable and keeps it in addSuppressedMethod, or null if none is found.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class SuppressedMethods {
    public static final Method addSuppressedMethod;

    static {
        Method[] methods = Throwable.class.getMethods();
        Analytics.checkNotNullValue(methods, "throwableMethods");
        int length = methods.length;
        Method method = null;
        int i = 0;
        // The loop stops at the first method that is named addSuppressed and has a single
        // Throwable parameter. Other overloads or same-named methods are passed over.
        while (true) {
            if (i >= length) {
                break;
            }
            Method it = methods[i];
            if (Analytics.areEqual(it.getName(), "addSuppressed")) {
                Class<?>[] clsArr = it.getParameterTypes();
                Analytics.checkNotNullValue(clsArr, "it.parameterTypes");
                if (clsArr.length == 1 && Analytics.areEqual(clsArr[0], Throwable.class)) {
                    method = it;
                    break;
                }
            }
            i++;
        }
        addSuppressedMethod = method;
        // Scans for getSuppressed; the result is not kept.
        for (int j = 0; j < length && !Analytics.areEqual(methods[j].getName(), "getSuppressed"); j++) {
        }
    }
}
