package unnamed;

/**
 * Holds the store where the consent state is kept.
 */
public final class ConsentHolder {
    /**
     * Kept as given; the caller knows its real type.
     */
    public final Object store;

    public ConsentHolder(Object store) {
        this.store = store;
    }
}
