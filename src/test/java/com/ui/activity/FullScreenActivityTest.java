package com.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.core.content.FileProvider;

import com.businesscardmaker.R;
import com.ui.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import server.AppServer;

/**
 * The full-screen viewer with a saved file path, a content:// URI of it and an image URL from the
 * server replacement: each lands in the zoomable view, and Close finishes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FullScreenActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.start(AppServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        AppServer.stop();
    }

    @Test
    public void aPathAContentUriAndAServerUrlAreShownAndCloseFinishes() throws Exception {
        AppStart app = new AppStart();
        ShareImgActivityTest.freshAppFolders();
        String saved = ShareImgActivityTest.save("full.png", 60, 100);
        File inFiles = new File(RuntimeEnvironment.getApplication().getFilesDir(), "full_copy.png");
        java.nio.file.Files.copy(new File(saved).toPath(), inFiles.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        String content = FileProvider.getUriForFile(RuntimeEnvironment.getApplication(),
                "com.businesscardmaker.provider", inFiles).toString();
        String url = "http://127.0.0.1:" + AppServer.DEFAULT_PORT + "/files/images/bg_1.png";
        String[] paths = {saved, content, url};
        int[] widths = {60, 60, -1};
        for (int n = 0; n < paths.length; n++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenActivity.class);
            intent.putExtra("img_path", paths[n]);
            intent.putExtra("orientation", n == 0 ? 1 : 2);
            FullScreenActivity full = (FullScreenActivity) app.start(FullScreenActivity.class, intent);
            assertTrue(paths[n], AppStart.waitFor(() -> full.imageView.getSWidth() > 0));
            assertEquals(View.GONE, full.progressBar.getVisibility());
            if (widths[n] > 0) {
                assertEquals(widths[n], full.imageView.getSWidth());
            }
            assertEquals(n == 0 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                    full.getRequestedOrientation());
            AppStart.screenshot(full, "full-" + n);
            AppStart.tap(full.findViewById(R.id.btnClose));
            assertTrue(full.isFinishing());
        }
    }
}
