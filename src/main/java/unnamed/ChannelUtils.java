package unnamed;

import java.util.Map;

/** Helpers for values carried on the flutter/platform and flutter/textinput channels. */
public final class ChannelUtils {
    private ChannelUtils() {
    }

    /**
     * Returns 1 for "Brightness.light" and 2 for "Brightness.dark". An unknown name reports through
     * Errors.noSuchValue and returns 0, the value used when no brightness is given.
     */
    public static int parseBrightness(String encoded) {
        if ("Brightness.light".equals(encoded)) {
            return 1;
        }
        if ("Brightness.dark".equals(encoded)) {
            return 2;
        }
        // Execution gets here only if noSuchValue returns instead of throwing.
        Errors.noSuchValue(encoded, "No such Brightness: ");
        return 0;
    }

    /** Puts first under firstKey and second under secondKey. */
    public static void putPair(int first, Map map, String firstKey, int second, String secondKey) {
        // The values are boxed to Integer. If both keys are equal, second replaces first.
        map.put(firstKey, first);
        map.put(secondKey, second);
    }
}
