package unnamed;

/** Appends to a builder and returns its text. */
public final class TextHelper {
    /**
     * Both methods append to sb in place; the returned text includes earlier contents.
     */
    public static String appendAndBuild(StringBuilder sb, String first, String second) {
        return sb.append(first).append(second).toString();
    }

    public static String appendIntAndBuild(StringBuilder sb, String text, int value) {
        return sb.append(text).append(value).toString();
    }
}
