package unnamed;

/**
 * A queued request ordered by its key's sortKey (see TaggedHolder.insertSorted).
 */
public class SortedRequest {
    public final Key key;
    public final Object request;

    public SortedRequest(Key key, Object request) {
        this.key = key;
        this.request = request;
    }

    @Override
    public String toString() {
        return "SortedRequest{sortKey=" + key.sortKey + ", request=" + request + "}";
    }

    /**
     * The ordering key of a request.
     */
    public static class Key {
        public final int sortKey;

        public Key(int sortKey) {
            this.sortKey = sortKey;
        }
    }
}
