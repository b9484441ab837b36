package unnamed;

/**
 * How many times the image at path is used.
 */
public class UsageCount {
    public String path;
    public int count;
}
