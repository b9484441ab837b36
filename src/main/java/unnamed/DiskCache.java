package unnamed;

import java.io.File;

/**
 * A disk cache: its directory and how many value files each entry has.
 */
public class DiskCache {
    public final File directory;
    public final int valueCount;

    public DiskCache(File directory, int valueCount) {
        this.directory = directory;
        this.valueCount = valueCount;
    }
}
