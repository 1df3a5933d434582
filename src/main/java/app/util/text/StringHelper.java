package app.util.text;

/**
 * Outlined string building: the StringBuilder chains and concatenations the callers share.
 */
public final class StringHelper {
    private StringHelper() {
    }

    /** A new builder that starts with the given text. */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Same as {@link #newBuilder(String)}. */
    public static StringBuilder of(String start) {
        return newBuilder(start);
    }

    /** The given values appended one after another, as {@code String.valueOf} writes each. */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
