package unnamed;

import java.util.Objects;

/**
 * A hash map kept in two open-addressed arrays, {@link #keys} and {@link #values}, that callers
 * may write directly at an index {@link #indexOf} gives them.
 */
public final class KeyedStore {
    /**
     * Tombstone kept in keys so probes continue past removed entries.
     */
    private static final Object DELETED = new Object();

    public Object[] keys;
    public Object[] values;
    /** Per slot: false while free (never used, or holding {@link #DELETED}). */
    private boolean[] used;
    private int size;
    private int deleted;

    /**
     * Makes a store that holds initialCapacity entries before it grows.
     */
    public KeyedStore(int initialCapacity) {
        allocate(tableSizeFor(initialCapacity));
    }

    /**
     * Returns the slot holding key, or, if key is absent, reserves a slot for it and returns the
     * slot's bitwise complement (a negative number). The caller must then store the key and its
     * value at that slot.
     */
    public int indexOf(Object key) {
        int found = find(key);
        if (found >= 0) {
            return found;
        }
        // Rehashes when used slots plus tombstones would pass 3/4; with 8 slots, that happens
        // before the seventh insertion.
        if ((size + deleted + 1) * 4 > keys.length * 3) {
            // Doubles only when live entries would fill over half; otherwise same size, which just
            // drops tombstones.
            rehash(size + 1 > keys.length / 2 ? keys.length * 2 : keys.length);
        }
        int mask = keys.length - 1;
        int slot = hash(key) & mask;
        while (used[slot]) {
            slot = (slot + 1) & mask;
        }
        // Reusing a tombstone slot lowers the tombstone count.
        if (keys[slot] == DELETED) {
            deleted--;
        }
        used[slot] = true;
        keys[slot] = key;
        values[slot] = null;
        size++;
        // The complement keeps slot 0 apart from a hit: ~0 is -1.
        return ~slot;
    }

    /**
     * The value stored under key, or null.
     */
    public Object get(Object key) {
        int index = find(key);
        return index < 0 ? null : values[index];
    }

    /**
     * Removes key and returns the value it had, or null if it was absent.
     */
    public Object remove(Object key) {
        int index = find(key);
        if (index < 0) {
            return null;
        }
        Object old = values[index];
        // The slot becomes free but keeps DELETED so find does not stop here.
        used[index] = false;
        keys[index] = DELETED;
        values[index] = null;
        size--;
        deleted++;
        return old;
    }

    private int find(Object key) {
        int mask = keys.length - 1;
        int slot = hash(key) & mask;
        // A slot that was never used ends the probe; deleted slots are stepped over.
        for (int probes = 0; probes < keys.length; probes++) {
            if (used[slot]) {
                if (Objects.equals(keys[slot], key)) {
                    return slot;
                }
            } else if (keys[slot] != DELETED) {
                return -1;
            }
            slot = (slot + 1) & mask;
        }
        return -1;
    }

    private void rehash(int capacity) {
        Object[] oldKeys = keys;
        Object[] oldValues = values;
        boolean[] oldUsed = used;
        // allocate resets deleted to zero, and tombstones are not copied; size stays the same.
        allocate(capacity);
        int mask = capacity - 1;
        for (int i = 0; i < oldKeys.length; i++) {
            if (oldUsed[i]) {
                int slot = hash(oldKeys[i]) & mask;
                while (used[slot]) {
                    slot = (slot + 1) & mask;
                }
                used[slot] = true;
                keys[slot] = oldKeys[i];
                values[slot] = oldValues[i];
            }
        }
    }

    private void allocate(int capacity) {
        keys = new Object[capacity];
        values = new Object[capacity];
        used = new boolean[capacity];
        deleted = 0;
    }

    private static int hash(Object key) {
        int h = Objects.hashCode(key);
        // Folds the high bits into the low ones, since the mask keeps only the low bits.
        return h ^ (h >>> 16);
    }

    /** The smallest power of two that holds entries at a load of at most 3/4, at least 8. */
    private static int tableSizeFor(int entries) {
        int capacity = 8;
        // Example: 12 entries need 16 slots, since 8 * 3 = 24 is less than 48.
        while (capacity * 3 < entries * 4) {
            capacity *= 2;
        }
        return capacity;
    }
}
