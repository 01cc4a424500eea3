package unnamed;

public final class StringHelpers {
    private StringHelpers() {
    }

    /** Appends text and value to sb and returns the whole text. */
    public static String append(StringBuilder sb, String text, int value) {
        // Appends to sb in place, so repeated calls accumulate text.
        return sb.append(text).append(value).toString();
    }
}
