package unnamed;

/**
 * Receives the profile installer's diagnostics and result codes.
 */
public interface DiagnosticsListener {

    /**
     * The installed profile turned out to be compressed.
     */
    void onProfileCompressed();

    /**
     * The install finished with the given result code; data is the cause for failure codes.
     */
    void onResultReceived(int code, Object data);
}
