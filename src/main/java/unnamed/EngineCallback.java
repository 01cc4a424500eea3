package unnamed;

/** Told when no JavaScript engine could be obtained. */
public interface EngineCallback {
    /**
     * No cause is passed; only the failure itself is reported.
     */
    void onJsEngineError();
}
