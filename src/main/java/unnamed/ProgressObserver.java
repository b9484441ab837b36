package unnamed;

/** Told how a download advances. */
public interface ProgressObserver {
    void onProgress(DownloadProgress progress);
}
