package unnamed;

/**
 * Receives the reply of a remote call once it is ready.
 */
public interface RemoteCallback {

    /**
     * Called once the reply is ready; payload() gives what it carries.
     */
    void onReady(RemoteReply reply);
}
