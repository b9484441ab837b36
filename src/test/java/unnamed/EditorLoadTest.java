package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.GsonBuilder;
import com.ui.AppStart;
import com.ui.activity.EditorActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Paths;

import server.AppServer;

/** Editor: a template opened the way EditActivity opens it is loaded and drawn. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorLoadTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.start(AppServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        AppServer.stop();
    }

    /** The intent EditActivity.openEditor builds for a design. */
    static Intent editorIntent(Class<? extends Activity> type, String templateFile) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get(System.getProperty("server.data"), "templates", templateFile)));
        CardDesign design = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                .serializeSpecialFloatingPointValues().create().fromJson(json, CardDesign.class);
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", design.getWidth() - design.getHeight() <= 0.0F ? 1 : 0);
        bundle.putInt("re_edit_id", -1);
        bundle.putBoolean("is_fresh_card", true);
        bundle.putSerializable("json_obj", design);
        bundle.putBoolean("is_come_from_my_design", false);
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("bundle", bundle);
    }

    static EditorFragment editor(Activity activity) {
        return (EditorFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(EditorFragment.class.getName());
    }

    @Test
    public void portraitTemplateIsDrawn() throws Exception {
        AppStart app = new AppStart();
        Activity activity = app.start(EditorActivity.class, editorIntent(EditorActivity.class, "card_1003.json"));
        AppStart.waitFor(() -> false);
        EditorFragment editor = editor(activity);
        System.out.println("text " + editor.textStickerView.getStickerCount() + " img " + editor.imageStickerView.getStickerCount() + " logo " + editor.stickerView.getStickerCount());
        AppStart.screenshot(activity, "editor-portrait");
    }
}
