package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import com.businesscardmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;

/** The code's numeric resource ids keep their values, and every layout of the app inflates. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void hardCodedIdsResolveToResourcesOfTheirNames() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (Field f : DrawableIds.class.getFields()) {
            int id = f.getInt(null);
            assertEquals(f.getName(), "drawable/" + f.getName(),
                    res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
            assertNotNull(f.getName(), res.getDrawable(id, null));
        }
        int id = ViewIds2.view_tree_saved_state_registry_owner;
        assertEquals("id/view_tree_saved_state_registry_owner",
                res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
    }

    @Test
    @Config(application = Application.class, qualifiers = "land")
    public void everyLayoutInflates() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (String dir : new String[] {"layout", "layout-land"}) {
            for (File file : new File("src/main/res/" + dir).listFiles()) {
                String name = file.getName().replace(".xml", "");
                View view = inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(context), false);
                view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            }
        }
    }
}
