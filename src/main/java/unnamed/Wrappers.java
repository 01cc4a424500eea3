package unnamed;

/** Unwraps objects handed across the ads service boundary. */
public final class Wrappers {
    private Wrappers() {
    }

    /** Returns the object that wrapper holds. */
    public static Object unwrap(WrappedObject wrapper) {
        // This only delegates, so a null wrapper throws NullPointerException here as well.
        return WrappedObject.unwrap(wrapper);
    }
}
