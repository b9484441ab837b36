/*
 * Wraps another ResourceHandle's bitmap in a BitmapDrawable tied to the given Resources, and
 * passes its size through.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A decoded bitmap resource shown as a BitmapDrawable, made when first asked for.
 */
public class LazyDrawableResource extends ResourceHandle {
    public final Resources resources;
    public final ResourceHandle bitmapResource;

    public LazyDrawableResource(Resources resources, ResourceHandle bitmapResource) {
        // The super constructor gets the wrapped handle's underlying resource.
        super(bitmapResource.resource);
        this.resources = resources;
        this.bitmapResource = bitmapResource;
    }

    @Override
    public Object get() {
        // A new drawable is built on every call, around whatever bitmapResource.get() returns.
        return new BitmapDrawable(resources, (Bitmap) bitmapResource.get());
    }

    @Override
    public int getSize() {
        return bitmapResource.getSize();
    }
}
