package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;

import androidx.activity.ComponentActivity;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.android.material.search.SearchBar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.firebase.installations.FirebaseInstallations;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;

/**
 * Runs one of several deferred actions on target, chosen by action. Codes above 13 fall to
 * default, which treats target as a WorkInitializer.
 */
public final class DeferredActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public DeferredActionRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.action) {
            // Recreates the activity unless it is finishing. Before API 28 it tries the reflective
            // relaunch path. A missing member, a null token or main thread, or any Throwable ends
            // in a plain recreate().
            case 0: {
                Activity activity = (Activity) this.target;
                if (activity.isFinishing()) {
                    return;
                }
                int i = Build.VERSION.SDK_INT;
                if (i >= 28) {
                    // Reading the field makes sure the helper's static setup has run.
                    Class<?> activityThreadClass = ActivityRestartHelper.activityThreadClass;
                    activity.recreate();
                    return;
                }
                Class<?> activityThreadClass = ActivityRestartHelper.activityThreadClass;
                // API 26 and 27 need relaunchMethod. Without it the reflective path is skipped.
                boolean z = i == 26 || i == 27;
                Method method = ActivityRestartHelper.relaunchMethod;
                if ((!z || method != null) && (ActivityRestartHelper.altStopMethod != null || ActivityRestartHelper.stopMethod != null)) {
                    try {
                        Object token = ActivityRestartHelper.tokenField.get(activity);
                        Object mainThread;
                        if (token != null && (mainThread = ActivityRestartHelper.mainThreadField.get(activity)) != null) {
                            Application application = activity.getApplication();
                            // The watcher is registered before the relaunch. The second post is
                            // queued in finally, so it follows the first even if the relaunch
                            // throws.
                            RecreationWatcher watcher = new RecreationWatcher(activity);
                            application.registerActivityLifecycleCallbacks(watcher);
                            Handler handler = ActivityRestartHelper.mainHandler;
                            handler.post(new DispatchTask(watcher, 1, token, false));
                            try {
                                if (z) {
                                    // These nine arguments must match the reflected method's
                                    // parameters. A mismatch throws, the outer catch swallows it,
                                    // and the plain recreate() below still runs.
                                    method.invoke(mainThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                } else {
                                    activity.recreate();
                                }
                            } finally {
                                handler.post(new DispatchTask(application, 2, watcher, false));
                            }
                            return;
                        }
                    } catch (Throwable th) {
                        // Fall back to a plain recreate below.
                    }
                }
                activity.recreate();
                return;
            }
            case 1:
                CarouselLayoutManager.c((CarouselLayoutManager) this.target);
                return;
            case 2:
                ((ComponentActivity) this.target).invalidateMenu();
                return;
            case 3: {
                androidx.activity.a pending = (androidx.activity.a) this.target;
                Runnable runnable = pending.c;
                // The pending runnable runs at most once. If it throws, c is not cleared.
                if (runnable != null) {
                    runnable.run();
                    pending.c = null;
                    return;
                }
                return;
            }
            case 4:
                QueuedOperation.execute((QueuedOperation) this.target);
                return;
            case 5:
                FirebaseInstallations.d((FirebaseInstallations) this.target);
                return;
            case 6: {
                FontRequestLoader loader = (FontRequestLoader) this.target;
                // Returns early when no callback is registered, before any font fetch starts.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                try {
                    FontFetchResult fontResult = loader.fetchFont();
                    int statusCode = fontResult.statusCode;
                    if (statusCode == 2) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Any status other than 0 becomes an exception, which the outer catch reports
                    // through onFailed.
                    if (statusCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + statusCode + ")");
                    }
                    ImageLoader imageLoader;
                    try {
                        int traceLevel = TracingSupport.apiLevel;
                        // Each Trace section is closed in finally, so begin and end calls stay
                        // paired even when building the typeface or metadata throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontProviderHelper fontHelper = loader.fontHelper;
                        Context context = loader.context;
                        fontHelper.getClass();
                        Typeface typeface = TypefaceFactory.instance.createFromFontResults(context, new FontFetchResult[]{fontResult}, 0);
                        MappedByteBuffer buffer = MemoryMapper.mapFile(loader.context, fontResult.uri);
                        // Loading needs both the typeface and the mapped font file. Without
                        // either, it fails.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            imageLoader = new ImageLoader(typeface, AppLogger2.readMetadata(buffer));
                        } finally {
                            int innerTraceLevel = TracingSupport.apiLevel;
                            Trace.endSection();
                        }
                    } finally {
                        int outerTraceLevel = TracingSupport.apiLevel;
                        Trace.endSection();
                    }
                    synchronized (loader.lock) {
                        // The callback is read under the lock, so a callback cleared under the
                        // same lock is never called.
                        FileUtils fileUtils = loader.callback;
                        if (fileUtils != null) {
                            fileUtils.onLoaded(imageLoader);
                        }
                    }
                    loader.cleanUp();
                } catch (Throwable th) {
                    synchronized (loader.lock) {
                        FileUtils fileUtils = loader.callback;
                        if (fileUtils != null) {
                            fileUtils.onFailed(th);
                        }
                    }
                    loader.cleanUp();
                }
                return;
            }
            case 7:
                StreamUtils.consume((InputStream) this.target);
                return;
            case 8:
                ((PendingWork) this.target).perform();
                return;
            case 9:
                MaterialTimePicker.n((MaterialTimePicker) this.target);
                return;
            case 10:
                ((MaterialBackOrchestrator) this.target).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 11: {
                AppLifecycleTracker tracker = (AppLifecycleTracker) this.target;
                Analytics.requireNonNull(tracker, "this$0");
                // The counts are read when this runs, not when it was posted. A resume or start in
                // between suppresses the event.
                if (tracker.resumedCount == 0) {
                    tracker.pauseSent = true;
                    tracker.registry.e(LifecycleEventType.ON_PAUSE);
                }
                // ON_STOP is sent only after ON_PAUSE has been sent.
                if (tracker.startedCount == 0 && tracker.pauseSent) {
                    tracker.registry.e(LifecycleEventType.ON_STOP);
                    tracker.stopSent = true;
                    return;
                }
                return;
            }
            case 12:
                SearchBar.q((SearchBar) this.target);
                return;
            case 13:
                TextInputLayout.a((TextInputLayout) this.target);
                return;
            default:
                WorkInitializer.b((WorkInitializer) this.target);
                return;
        }
    }
}
