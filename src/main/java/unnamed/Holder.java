package unnamed;

/** A mutable box for one value: the runtime extras of a started work, or the key handlers. */
public class Holder {
    /**
     * Public and not final, so any holder of the box can replace the value.
     */
    public Object value;

    public Holder(Object value) {
        this.value = value;
    }
}
