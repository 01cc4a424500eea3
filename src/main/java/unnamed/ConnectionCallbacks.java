package unnamed;

/** Told when a service connection is made or suspended. */
public interface ConnectionCallbacks {
    void onConnected();

    /**
     * cause is the reason code the suspension was reported with.
     */
    void onConnectionSuspended(int cause);
}
