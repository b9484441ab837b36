package unnamed;

/**
 * Parent type of ImageLoader; adapters keep their loader under this type.
 */
public class ImageLoaderHolder {
}
