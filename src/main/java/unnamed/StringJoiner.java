package unnamed;

/**
 * Builds file names and paths by appending parts to a StringBuilder.
 */
public final class StringJoiner {
    private StringJoiner() {
    }

    public static String joinTwo(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String joinThree(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
