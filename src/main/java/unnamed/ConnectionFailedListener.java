package unnamed;

/**
 * Told when a connection attempt fails. The default ignores the failure, for implementers that
 * react to failures through another callback.
 */
public interface ConnectionFailedListener {

    /**
     * With only this default method, an implementer needs no override at all.
     */
    default void onConnectionFailed(ConnectionStatus status) {
    }
}
