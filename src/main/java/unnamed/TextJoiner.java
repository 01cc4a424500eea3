package unnamed;

public final class TextJoiner {
    /** Appends the three parts to sb and returns its text. */
    public static String join(StringBuilder sb, String first, String second, String third) {
        // Appends to sb in place; a null part appends the text "null".
        return sb.append(first).append(second).append(third).toString();
    }
}
