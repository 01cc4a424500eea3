package unnamed;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Failure helpers, and, built as {@code new Fail(kind)}, the factory of the default collection or
 * map for an interface type: 10 a map with non-string keys, 11 a map with string keys (both
 * insertion-ordered), 12 a sorted set, 13 a set, 14 a queue, 15 any other collection, 16 a
 * concurrent navigable map, 17 a concurrent map, 18 a sorted map.
 */
public final class Fail implements InstanceFactory {
    private static final String TAG = "Fail";

    public final int kind;

    public Fail(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        switch (kind) {
            // Both map kinds give an insertion-ordered LinkedHashMap; the key type makes no
            // difference.
            case 10:
            case 11:
                return new LinkedHashMap<>();
            case 12:
                return new TreeSet<>();
            case 13:
                return new LinkedHashSet<>();
            case 14:
                return new ArrayDeque<>();
            case 16:
                return new ConcurrentSkipListMap<>();
            case 17:
                return new ConcurrentHashMap<>();
            case 18:
                return new TreeMap<>();
            // Unknown kinds fall back to an ArrayList, like kind 15.
            case 15:
            default:
                return new ArrayList<>();
        }
    }

    /** Throws an IllegalStateException with the message. */
    public static void illegalState(String message) {
        // Always throws, but the void return means callers still need their own exit after it.
        throw new IllegalStateException(message);
    }

    /** Throws an IllegalStateException naming the unexpected value after the prefix. */
    public static void unexpected(Object value, String prefix) {
        throw new IllegalStateException(prefix + value);
    }

    /** Logs the problem as a warning; the caller goes on with its fallback result. */
    public static void report(String message) {
        // Warning level only; never throws.
        Log.w(TAG, message);
    }
}
