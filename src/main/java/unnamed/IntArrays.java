package unnamed;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

/**
 * Helpers for int arrays.
 */
public final class IntArrays {
    private IntArrays() {
    }

    /**
     * A fixed-size list view of the array: reads and writes go to the array, the size never changes.
     */
    public static List<Integer> wrap(int[] array) {
        // The array is not copied, so changes through either side show in both.
        return new IntArrayList(array);
    }

    /**
     * add and remove come from AbstractList and throw UnsupportedOperationException; RandomAccess
     * marks index access as cheap.
     */
    private static final class IntArrayList extends AbstractList<Integer> implements RandomAccess {
        private final int[] array;

        IntArrayList(int[] array) {
            this.array = array;
        }

        @Override
        public Integer get(int index) {
            return array[index];
        }

        @Override
        public Integer set(int index, Integer element) {
            int old = array[index];
            // Unboxing a null element throws NullPointerException before the array changes.
            array[index] = element;
            return old;
        }

        @Override
        public int size() {
            return array.length;
        }
    }
}
