package unnamed;

import android.os.Handler;

/**
 * A screen whose button waits out a double tap (clicked, released by runnable on handler) and
 * then shows an interstitial or goes straight to the next screen.
 */
public abstract class ClickOwner {
    public boolean clicked = false;
    public Handler handler;
    public Runnable runnable;

    public abstract void showAd();

    public abstract void openNextScreen();

    public static void showAd(ClickOwner owner) {
        owner.showAd();
    }

    public static void openNextScreen(ClickOwner owner) {
        owner.openNextScreen();
    }
}
