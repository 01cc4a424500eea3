/*
 * Stores the given keys in order, so get(i) returns key i for i below count.
 */
package unnamed;

/** A fixed list of keys. */
public final class KeyList {
    public final int count;
    private final String[] keys;

    public KeyList(String... keys) {
        this.keys = keys;
        this.count = keys.length;
    }

    /**
     * An index below 0 or at least count throws ArrayIndexOutOfBoundsException.
     */
    public Object get(int index) {
        return keys[index];
    }
}
