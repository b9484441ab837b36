package unnamed;

import android.widget.ProgressBar;

/**
 * A screen part showing the percentage of a running download.
 */
public class DownloadProgressHost {
    public static final String TAG = "DownloadProgressHost";
    public ProgressBar progressBar;

    public void setProgress(int percent) {
        if (progressBar != null) {
            progressBar.setProgress(percent);
        }
    }
}
