package unnamed;

/** A picked file: its URI or path, the public directory it is copied into and its kind. */
public class MediaItem {
    public String path;
    public String directory;
    public String type;
    /** Set once the file is copied: the local copy's absolute path. */
    public String copiedPath;
}
