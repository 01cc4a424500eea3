package unnamed;

import java.util.Comparator;

/** Base of the comparators here; kind tells the ordering apart. */
public abstract class BaseOrdering implements Comparator<Object> {
    /**
     * Fixed at construction, so one instance always keeps one ordering.
     */
    public final int kind;

    protected BaseOrdering(int kind) {
        this.kind = kind;
    }
}
