package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * Loads data from its source: keeps the entry being loaded, the key it was asked for, the data
 * waiting to be cached and whom to tell.
 */
public class SourceLoader {
    public ModelLoader.LoadData loadingEntry;
    public Key originalKey;
    public Object dataToCache;
    public Callback callback;
    public final Helper helper = new Helper();

    /** What the loader needs to decide: the disk cache strategy. */
    public static class Helper {
        public DiskCacheStrategy cacheStrategy = DiskCacheStrategy.AUTOMATIC;
    }

    /** Told when a source fetch is ready, failed, or must be rescheduled. */
    public interface Callback {
        void onFetchReady(Key sourceKey, Object data, DataFetcher fetcher, DataSource dataSource, Key originalKey);

        void onFetchFailed(Key sourceKey, Exception exception, DataFetcher fetcher, DataSource dataSource);

        void reschedule();
    }
}
