/*
 * Orders objects opposite to Orderings.NATURAL by handing it the two arguments swapped; equality,
 * hash and text are all derived from that natural ordering.
 */
package unnamed;

import java.io.Serializable;

public final class ReverseComparator extends BaseOrdering implements Serializable {
    public ReverseComparator() {
        super(0);
    }

    @Override
    public final int compare(Object left, Object right) {
        // If NATURAL.compare(2, 1) is positive, compare(1, 2) returns that same positive value.
        return Orderings.NATURAL.compare(right, left);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ReverseComparator) {
            return Orderings.NATURAL.equals(Orderings.NATURAL);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return -Orderings.NATURAL.hashCode();
    }

    @Override
    public final String toString() {
        return Orderings.NATURAL.toString().concat(".reverse()");
    }
}
