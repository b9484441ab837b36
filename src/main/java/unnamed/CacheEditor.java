package unnamed;

/**
 * Edits one DiskCacheEntry; the entry holds its current editor.
 */
public class CacheEditor {
    public final DiskCacheEntry entry;

    public CacheEditor(DiskCacheEntry entry) {
        this.entry = entry;
    }
}
