/*
 * Orders values by the left value's own compareTo, and prints itself as Ordering.natural().
 */
package unnamed;

/** Orders Comparable values by their compareTo. */
public final class NaturalOrdering extends BaseOrdering {
    NaturalOrdering() {
        super(1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object left, Object right) {
        // A non-Comparable left value throws ClassCastException, and a null left value throws
        // NullPointerException.
        return ((Comparable<Object>) left).compareTo(right);
    }

    @Override
    public String toString() {
        return "Ordering.natural()";
    }
}
