package unnamed;

/**
 * Wraps a decoded resource as a drawable resource.
 */
public interface DrawableTranscoder {
    ResourceHandle createResourceWrapper(ResourceHandle resource, DecodeOptions options);
}
