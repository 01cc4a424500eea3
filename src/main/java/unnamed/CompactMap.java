package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

/**
 * A map kept compact in arrays: key hashes sorted in one int array, keys and values side by side
 * in another, found by binary search. Suited to small maps.
 */
public final class CompactMap extends AbstractMap<Object, Object> {
    private int[] hashes;
    private Object[] entries;
    private int size;

    public CompactMap(int capacity) {
        hashes = new int[capacity];
        entries = new Object[capacity * 2];
    }

    @Override
    public Object put(Object key, Object value) {
        int hash = Objects.hashCode(key);
        int index = indexOf(key, hash);
        if (index >= 0) {
            Object old = entries[2 * index + 1];
            entries[2 * index + 1] = value;
            return old;
        }
        index = ~index;
        if (size == hashes.length) {
            int capacity = Math.max(4, size + (size >> 1));
            hashes = Arrays.copyOf(hashes, capacity);
            entries = Arrays.copyOf(entries, capacity * 2);
        }
        System.arraycopy(hashes, index, hashes, index + 1, size - index);
        System.arraycopy(entries, 2 * index, entries, 2 * index + 2, 2 * (size - index));
        hashes[index] = hash;
        entries[2 * index] = key;
        entries[2 * index + 1] = value;
        size++;
        return null;
    }

    @Override
    public Object get(Object key) {
        int index = indexOf(key, Objects.hashCode(key));
        return index >= 0 ? entries[2 * index + 1] : null;
    }

    @Override
    public boolean containsKey(Object key) {
        return indexOf(key, Objects.hashCode(key)) >= 0;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        return new AbstractSet<Entry<Object, Object>>() {
            @Override
            public Iterator<Entry<Object, Object>> iterator() {
                return new Iterator<Entry<Object, Object>>() {
                    private int next;

                    @Override
                    public boolean hasNext() {
                        return next < size;
                    }

                    @Override
                    public Entry<Object, Object> next() {
                        if (next >= size) {
                            throw new NoSuchElementException();
                        }
                        int i = next++;
                        return new SimpleImmutableEntry<>(entries[2 * i], entries[2 * i + 1]);
                    }
                };
            }

            @Override
            public int size() {
                return size;
            }
        };
    }

    /**
     * The index of key, or the complement of where it would be inserted.
     */
    private int indexOf(Object key, int hash) {
        int index = Arrays.binarySearch(hashes, 0, size, hash);
        if (index < 0) {
            return index;
        }
        // Keys sharing the hash sit next to each other; look both ways from the hit.
        for (int i = index; i < size && hashes[i] == hash; i++) {
            if (Objects.equals(entries[2 * i], key)) {
                return i;
            }
        }
        for (int i = index - 1; i >= 0 && hashes[i] == hash; i--) {
            if (Objects.equals(entries[2 * i], key)) {
                return i;
            }
        }
        int end = index;
        while (end < size && hashes[end] == hash) {
            end++;
        }
        return ~end;
    }
}
