/*
 * Adapts an android.os.LocaleList to the LocaleListSource interface, passing each query (language
 * tags, indexing, size, emptiness, hashing, text) straight to the wrapped list.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper implements LocaleListSource {
    public final LocaleList localeList;

    /**
     * The cast happens at construction, so a non-null argument that is not a LocaleList fails here
     * with ClassCastException rather than on first use.
     */
    public LocaleListWrapper(Object localeList) {
        this.localeList = (LocaleList) localeList;
    }

    @Override
    public final String getLanguageTags() {
        return this.localeList.toLanguageTags();
    }

    @Override
    public final Object getLocaleList() {
        return this.localeList;
    }

    @Override
    public final boolean equals(Object other) {
        // Two sources are equal when their underlying locale lists match under
        // ObjectChecks.areEqual, whatever wrapper holds them.
        return ObjectChecks.areEqual(((LocaleListSource) other).getLocaleList(), this.localeList);
    }

    @Override
    public final Locale get(int index) {
        return this.localeList.get(index);
    }

    @Override
    public final int hashCode() {
        return this.localeList.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.localeList.isEmpty();
    }

    @Override
    public final int size() {
        return this.localeList.size();
    }

    @Override
    public final String toString() {
        return this.localeList.toString();
    }
}
