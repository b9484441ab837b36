/*
 * Tracks one cache key's clean and dirty file paths inside the cache directory and its per-value
 * lengths, plus a readable flag and the current editor.
 */
package unnamed;

import java.io.File;

public final class DiskCacheEntry {
    public final DiskCache cache;
    public final String key;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public final long[] lengths;
    public boolean readable;
    public CacheEditor currentEditor;

    public DiskCacheEntry(final DiskCache cache, final String key) {
        this.cache = cache;
        this.key = key;
        int value = cache.valueCount;
        this.lengths = new long[value];
        this.cleanFiles = new File[value];
        this.dirtyFiles = new File[value];
        final StringBuilder sb = new StringBuilder();
        sb.append(key);
        sb.append('.');
        // The saved prefix length lets setLength trim back on each pass; key abc with two values
        // yields abc.0, abc.0.tmp, abc.1, abc.1.tmp.
        final int length = sb.length();
        for (int i = 0; i < cache.valueCount; ++i) {
            sb.append(i);
            this.cleanFiles[i] = new File(cache.directory, sb.toString());
            sb.append(".tmp");
            this.dirtyFiles[i] = new File(cache.directory, sb.toString());
            sb.setLength(length);
        }
    }

    /**
     * Each length gets a leading space, so {5, 12} becomes " 5 12", and no values give an empty
     * string.
     */
    public final String joinLengths() {
        final StringBuilder sb = new StringBuilder();
        long[] values;
        for (int length = (values = this.lengths).length, i = 0; i < length; ++i) {
            final long n = values[i];
            sb.append(' ');
            sb.append(n);
        }
        return sb.toString();
    }
}
