/*
 * Pairs a value with the hash captured when it was stored; verifyImmutable throws
 * IllegalStateException when the current hashCode (0 for null) no longer matches.
 */
package unnamed;

public final class DataStoreHolder extends BaseDrawable {

    public final Object data;

    public final int hash;

    public DataStoreHolder(Object data, int hash) {
        this.data = data;
        this.hash = hash;
    }

    public final void verifyImmutable() {
        if ((data != null ? data.hashCode() : 0) != hash) {
            throw new IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.".toString());
        }
    }
}
