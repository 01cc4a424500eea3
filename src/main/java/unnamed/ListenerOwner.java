package unnamed;

/**
 * The object a listener was registered for.
 */
public interface ListenerOwner {
}
