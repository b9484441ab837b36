/*
 * Value key made of a model object and a target width and height: keys are equal only when the
 * models are equal and both sizes match.
 */
package unnamed;

/**
 * Key of a resource held by the active-resource cache.
 */
public class ResourceKey {
    public final Object model;
    public final int width;
    public final int height;

    public ResourceKey(Object model, int width, int height) {
        this.model = model;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ResourceKey)) {
            return false;
        }
        ResourceKey key = (ResourceKey) other;
        // A null model throws NullPointerException here.
        return model.equals(key.model) && width == key.width && height == key.height;
    }

    @Override
    public int hashCode() {
        // Example: with a model hash of 1, width 2 and height 3, the result is (31 + 2) * 31 + 3 =
        // 1026.
        return (model.hashCode() * 31 + width) * 31 + height;
    }
}
