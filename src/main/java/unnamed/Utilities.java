package unnamed;

/**
 * Shared constants: the lower-case hex digits used to print key hashes.
 */
public final class Utilities {
    public static final char[] CHAR_TABLE = "0123456789abcdef".toCharArray();

    private Utilities() {
    }
}
