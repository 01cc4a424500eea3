package unnamed;

/**
 * Told when a connection attempt fails, with the status describing the failure.
 */
public interface ConnectionListener {

    /**
     * No default here, unlike ConnectionFailedListener: every implementer must handle failures.
     */
    void onConnectionFailed(ConnectionStatus status);
}
