package com.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.AppServer;

/**
 * Runs the program the way the phone would: the manifest's launcher activity is started, the main
 * looper runs, and each activity it starts is started in turn. Used by the start command
 * (AppStartTest) and by the job tests.
 */
public final class AppStart {
    public final List<Activity> shown = new ArrayList<>();

    /** A test class that needs the server replacement: it runs for the class's tests. */
    public abstract static class WithServer {
        @BeforeClass
        public static void startServer() throws Exception {
            // Other test JVMs may hold the port for a moment: try again until it is free.
            for (int i = 0; ; i++) {
                try {
                    AppServer.start(AppServer.DEFAULT_PORT);
                    return;
                } catch (java.net.BindException e) {
                    if (i == 600) {
                        throw e;
                    }
                    Thread.sleep(200);
                }
            }
        }

        @AfterClass
        public static void stopServer() {
            AppServer.stop();
        }
    }

    /** Starts the launcher activity and follows the activities it starts until one of {@code until} shows. */
    public Activity launch(Class<? extends Activity> launcher, Class<? extends Activity> until, int maxSteps) {
        Activity current = start(launcher, null);
        for (int i = 0; i < maxSteps && current.getClass() != until; i++) {
            idle(300);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null) {
                current = start(next.getComponent().getClassName(), next);
            }
        }
        return current;
    }

    @SuppressWarnings("unchecked")
    public Activity start(String className, Intent intent) {
        try {
            return start((Class<? extends Activity>) Class.forName(className), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity start(Class<? extends Activity> type, Intent intent) {
        ActivityController<? extends Activity> controller = intent == null
                ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        Activity activity = controller.setup().get();
        shown.add(activity);
        idle(0);
        return activity;
    }

    /** Lets the main looper's clock run forward, so timers, posts and Volley answers arrive. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds or about ten seconds have passed. */
    public static boolean waitFor(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            idle(50);
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        idle(0);
        return done.getAsBoolean();
    }

    /** Taps the view as a user would: only when it is shown and enabled. */
    public static void tap(View view) {
        if (!view.isShown() || !view.isEnabled()) {
            throw new AssertionError("not tappable: " + view);
        }
        view.performClick();
        idle(0);
    }

    /** Lays the activity's window out on a 1080 x 1920 screen, as a phone's frame does. */
    public static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = layout(activity);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
