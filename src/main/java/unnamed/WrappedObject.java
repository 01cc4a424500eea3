package unnamed;

/**
 * Wraps an object so it can be passed through a remote interface and unwrapped on the other side.
 */
public final class WrappedObject {
    private final Object wrapped;

    /**
     * Accepts any object, null included. unwrap hands back this same reference.
     */
    public WrappedObject(Object wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * Returns the wrapped object. A null wrapper throws NullPointerException.
     */
    public static Object unwrap(WrappedObject wrapper) {
        return wrapper.wrapped;
    }
}
