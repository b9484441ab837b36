/*
 * Checks that the int ids hard-coded in DrawableIds' public fields, and
 * ViewIds.view_tree_saved_state_registry_owner, still name, in the built resource table, an entry
 * whose type and name match the field, so a rebuilt table that moves an id fails here.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** The code's numeric resource ids keep their values. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void hardCodedIdsResolveToResourcesOfTheirNames() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // getFields gives only public fields, and getInt(null) needs each to be a static int; the
        // field name is the assertion message, so a failure names its entry.
        for (Field f : DrawableIds.class.getFields()) {
            int id = f.getInt(null);
            assertEquals(f.getName(), "drawable/" + f.getName(),
                    res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
            // A matching name is not enough: the id must also load as a drawable.
            assertNotNull(f.getName(), res.getDrawable(id, null));
        }
        int id = ViewIds.view_tree_saved_state_registry_owner;
        assertEquals("id/view_tree_saved_state_registry_owner",
                res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
    }
}
