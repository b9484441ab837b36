package unnamed;

/**
 * A picked video: its file path.
 */
public class VideoModel {
    public String path;
}
