package unnamed;

/**
 * Content (clip, flags, extras) received from another app, as the holder that wraps it.
 */
public class ContentPayload {
    public final TaggedHolder holder;

    public ContentPayload(TaggedHolder holder) {
        this.holder = holder;
    }
}
