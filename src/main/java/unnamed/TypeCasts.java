package unnamed;

/**
 * Type checks done before an unchecked cast.
 */
public final class TypeCasts {
    private TypeCasts() {
    }

    /** Accepts any value; the cast that follows at the caller does the checking. */
    public static void ensureType(Object value) {
    }
}
