package unnamed;

import com.google.gson.Gson;

/**
 * The shared Gson for storing purchases; callers create it on first use.
 */
public final class GsonProvider {
    public static Gson gson;

    private GsonProvider() {
    }
}
