/*
 * Forwards download progress and position events to a `BackgroundImageFragment`: progress becomes
 * a whole-number percentage for `updateProgress`, and positions are posted to its tag list.
 */
package unnamed;

public final class DownloadProgressListener implements ProgressObserver, PositionObserver {
    public final BackgroundImageFragment owner;

    public DownloadProgressListener(BackgroundImageFragment backgroundImageFragment) {
        this.owner = backgroundImageFragment;
    }

    @Override
    public void notifyPosition(int i) {
        // Posting to the RecyclerView runs the position update on that view's UI thread.
        this.owner.tagRecyclerView.post(new IndexedRunnable(i, 6, this));
    }

    @Override
    public void onProgress(DownloadProgress progress) {
        AppLogger2.logDebug(BackgroundImageFragment.access$1000(), " PRDownloader onProgress " + progress);
        // Integer percentage with truncation: for example, 512 of 2048 bytes gives 51200 / 2048 =
        // 25.
        int currentBytes = (int) ((progress.currentBytes * 100) / progress.totalBytes);
        StringBuilder sb = new StringBuilder("PRDownloader onProgress: per");
        sb.append(currentBytes);

        AppLogger2.logInfo(BackgroundImageFragment.access$1000(), sb.toString());
        this.owner.updateProgress(currentBytes);
    }
}
