/*
 * Callback for the end of the ads SDK start-up. It records in a process-wide flag that start-up
 * finished and writes a log line.
 */
package unnamed;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * The ads SDK (stand-in) finished starting; only logged.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    /**
     * Static and public; it stays false until the callback runs.
     */
    public static boolean initialized = false;

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        initialized = true;
        AppLogger.log("NA", "MobileAds initialization complete");
    }
}
