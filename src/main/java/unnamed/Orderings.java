/*
 * Holds one shared natural ordering instance for callers to reuse.
 */
package unnamed;

public final class Orderings {
    private Orderings() {
    }

    public static final NaturalOrdering NATURAL = new NaturalOrdering();
}
