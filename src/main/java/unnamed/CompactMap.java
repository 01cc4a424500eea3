package unnamed;

import android.util.ArrayMap;

/**
 * A map kept compact in arrays (Android's ArrayMap), for small maps such as the cursor names.
 */
public final class CompactMap {
    private final ArrayMap<Object, Object> map;

    public CompactMap(int capacity) {
        // capacity only presizes the arrays; the map grows beyond it as needed.
        map = new ArrayMap<>(capacity);
    }

    public void put(Object key, Object value) {
        map.put(key, value);
    }

    public Object getOrDefault(Object key, Object fallback) {
        // fallback is returned only for an absent key. A key stored with null gives null.
        return map.getOrDefault(key, fallback);
    }
}
