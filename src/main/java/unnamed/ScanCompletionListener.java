package unnamed;

import android.net.Uri;
import android.util.Log;

/**
 * Hears the media scanner finish with a saved card image (code 0: editor save, code 2: shape
 * crop save) and logs the file and its content URI.
 */
public class ScanCompletionListener implements android.media.MediaScannerConnection.OnScanCompletedListener {
    public final int code;

    public ScanCompletionListener(int code) {
        this.code = code;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("ImageSaveTask", "scan " + code + " completed: " + path + " -> " + uri);
    }
}
