package unnamed;

/**
 * Receives the progress of a running download.
 */
public interface ProgressListener {

    void onProgress(DownloadProgress progress);
}
