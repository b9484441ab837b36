/*
 * Contract for decoding a themed resource id into an object, then releasing it.
 */
package unnamed;

import android.content.res.Resources;

import java.io.IOException;

public interface ResourceDecoder {

    Class<?> getResourceClass();

    Object decodeResource(Resources resources, int resourceId, Resources.Theme theme);

    void release(Object object) throws IOException;
}
