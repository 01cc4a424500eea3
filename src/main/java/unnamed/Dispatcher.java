package unnamed;

/** A dispatcher, told apart by kind. */
public final class Dispatcher {
    /**
     * Fixed at construction and the only field.
     */
    public final int kind;

    public Dispatcher(int kind) {
        this.kind = kind;
    }
}
