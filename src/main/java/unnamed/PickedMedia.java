package unnamed;

/**
 * A picked image or video: its file path.
 */
public class PickedMedia {
    public String path;

    public PickedMedia(String path) {
        this.path = path;
    }
}
