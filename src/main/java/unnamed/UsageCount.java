package unnamed;

/**
 * How many times the image at path is used.
 */
public class UsageCount {
    public String path;
    public int count;

    public UsageCount(String path, int count) {
        this.path = path;
        this.count = count;
    }
}
