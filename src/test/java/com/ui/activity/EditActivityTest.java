package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.businesscardmaker.R;
import com.ui.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/** Card preview: a catalog card is fetched, its fonts and images downloaded, previewed, then Edit. */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.start(AppServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        AppServer.stop();
    }

    /** Starts the preview with the extras CardFragment.openEditor sets for a catalog card. */
    static EditActivity open(AppStart app, int jsonId, float width, float height) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class);
        intent.putExtra("orientation", width - height <= 0.0f ? 1 : 0);
        intent.putExtra("json_obj", "");
        intent.putExtra("is_offline", 0);
        intent.putExtra("json_id", jsonId);
        intent.putExtra("sample_img", AppServer.url() + "files/images/sample_card_" + jsonId + ".png");
        intent.putExtra("sample_width", width);
        intent.putExtra("sample_height", height);
        intent.putExtra("re_edit_id", -1);
        return (EditActivity) app.start(EditActivity.class, intent);
    }

    @Test
    public void explore() throws Exception {
        AppStart app = new AppStart();
        EditActivity edit = open(app, 1002, 1050f, 600f);
        boolean ok = AppStart.waitFor(() -> edit.layEdit.isEnabled());
        System.out.println("ok=" + ok + " design=" + (edit.designJson == null ? null : edit.getGson().toJson(edit.designJson)));
        System.out.println("retry=" + edit.layRetry.getVisibility() + " progress=" + edit.viewProgress.getVisibility() + " dir=" + edit.imageDirectory);
        AppStart.screenshot(edit, "edit-1002");
        edit.findViewById(R.id.btnEdit).performClick();
        AppStart.idle(600);
        Intent next = shadowOf(edit).getNextStartedActivity();
        System.out.println("next=" + next + " reEditId=" + edit.reEditId);
    }
}
