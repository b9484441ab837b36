package unnamed;

import android.os.CountDownTimer;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ui.activity.SplashActivity;

/**
 * The splash screen's progress: one step of the bar per tick (mode 0, a logged-in user, has 4
 * steps; mode 1 has 9), the counter shows the percentage, and at the end the splash is marked
 * ready and asked to move on.
 */
public final class SplashProgressTimer extends CountDownTimer {
    public static final long TICK_MILLIS = 300L;

    public final SplashActivity activity;
    public final ProgressBar progressBar;
    public final TextView counterText;
    public final int mode;

    public SplashProgressTimer(SplashActivity activity, ProgressBar progressBar, TextView counterText, int mode) {
        super((mode == 0 ? 4 : 9) * TICK_MILLIS, TICK_MILLIS);
        this.activity = activity;
        this.progressBar = progressBar;
        this.counterText = counterText;
        this.mode = mode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (progressBar == null) {
            return;
        }
        int next = Math.min(progressBar.getMax(), progressBar.getProgress() + 1);
        showProgress(next);
    }

    @Override
    public void onFinish() {
        if (progressBar != null) {
            showProgress(progressBar.getMax());
        }
        activity.ready = true;
        activity.startWhenReady();
    }

    public void showProgress(int value) {
        progressBar.setProgress(value);
        if (counterText != null && progressBar.getMax() > 0) {
            counterText.setText((value * 100 / progressBar.getMax()) + "%");
        }
    }
}
