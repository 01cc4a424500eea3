package unnamed;

/**
 * The state of a service connection: the call waiting on it and the connected client, guarded by
 * {@link #lock}, on which waiters wait for a change.
 */
public final class ConnectionState {
    /**
     * Waiters wake only on a notify on this object, so notify after changing either field.
     */
    public final Object lock = new Object();
    public Object pendingCall;
    public Object client;
}
