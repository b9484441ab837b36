/*
 * Static helpers that build a HashMap, a one-string Bundle, concatenated strings and inflated
 * views; none of them keeps state.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * Small builders: bundles, maps, joined strings and inflated item views.
 */
public final class BundleFactory {

    /**
     * The private constructor means the class is used only through its static methods.
     */
    private BundleFactory() {
    }

    public static <K, V> HashMap<K, V> create() {
        return new HashMap<>();
    }

    public static Bundle create(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * Appends to the given builder, so its existing text comes first and the builder keeps all
     * three parts afterwards.
     */
    public static String concat(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }

    /**
     * The inflater comes from the parent's context, while the view is inflated into root, which
     * may be a different group.
     */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }
}
