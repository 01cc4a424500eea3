package unnamed;

import android.util.Log;

/** Small int and string helpers the decompiled code inlines. */
public final class Mixer {
    private Mixer() {
    }

    /** x + y - z + w in int arithmetic (wraps on overflow). */
    public static int mix(int x, int y, int z, int w) {
        // Example: mix(1, 2, 3, 4) is 4. Integer.MAX_VALUE + 1 wraps to a negative value.
        return x + y - z + w;
    }

    /** Appends label1, value1, label2 and value2 to sb and returns the text. */
    public static String join(StringBuilder sb, String label1, int value1, String label2, int value2) {
        // sb keeps everything appended to it. Pass an empty builder to get only these four parts.
        return sb.append(label1).append(value1).append(label2).append(value2).toString();
    }

    /** Logs message followed by value as a warning under tag. */
    public static void logJoined(StringBuilder sb, String message, int value, String tag) {
        Log.w(tag, sb.append(message).append(value).toString());
    }
}
