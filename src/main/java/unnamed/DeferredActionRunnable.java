package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;

import androidx.activity.ComponentActivity;
import androidx.core.app.ActivityCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;
import androidx.lifecycle.Lifecycle;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.material.motion.MaterialBackOrchestrator;

import java.io.InputStream;
import java.nio.MappedByteBuffer;

/**
 * Runs one of several deferred actions on target, chosen by action. Codes above 13 fall to
 * default, which treats target as a WorkInitializer. Codes 1, 3, 5, 9, 12 and 13 do nothing.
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
            // Recreates the activity unless it is finishing. ActivityCompat.recreate does the
            // library's own recreate work (plain recreate() from API 28, its relaunch path before).
            case 0: {
                Activity activity = (Activity) this.target;
                if (activity.isFinishing()) {
                    return;
                }
                ActivityCompat.recreate(activity);
                return;
            }
            // case 1 (CarouselLayoutManager's private layout-change lambda) is left out: no public
            // call does its work.
            case 2:
                ((ComponentActivity) this.target).invalidateMenu();
                return;
            // case 3 (ComponentActivity's private report-fully-drawn runnable holder) is left out:
            // no public API runs it.
            case 4:
                QueuedOperation.execute((QueuedOperation) this.target);
                return;
            // case 5 (a private FirebaseInstallations lambda) is left out: no public call does its work.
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
                    MetadataRepo imageLoader;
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
                            imageLoader = MetadataRepo.create(typeface, buffer);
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
                        EmojiCompat.MetadataRepoLoaderCallback fileUtils = loader.callback;
                        if (fileUtils != null) {
                            fileUtils.onLoaded(imageLoader);
                        }
                    }
                    loader.cleanUp();
                } catch (Throwable th) {
                    synchronized (loader.lock) {
                        EmojiCompat.MetadataRepoLoaderCallback fileUtils = loader.callback;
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
            // case 9 (a private MaterialTimePicker lambda) is left out: no public call does its work.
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
                    tracker.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                // ON_STOP is sent only after ON_PAUSE has been sent.
                if (tracker.startedCount == 0 && tracker.pauseSent) {
                    tracker.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    tracker.stopSent = true;
                    return;
                }
                return;
            }
            // cases 12 and 13 (private SearchBar and TextInputLayout lambdas) are left out: no public
            // call does their work.
            default:
                ((WorkInitializer) this.target).ensureContextsScheduled();
                return;
        }
    }
}
