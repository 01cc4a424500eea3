package unnamed;

/**
 * Told when loading a JavaScript engine did not give an engine.
 */
public interface EngineLoadCallback {
    /**
     * No arguments: neither an engine nor a cause comes with it.
     */
    void onEngineLoadFailed();
}
