package unnamed;

/**
 * Kinds of downloaded animation files and their cache file extensions.
 */
public enum CacheFileType {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz");

    public final String extension;

    CacheFileType(String extension) {
        this.extension = extension;
    }

    /** The extension of the temporary file written before parsing succeeds. */
    public String tempExtension() {
        return ".temp" + extension;
    }
}
