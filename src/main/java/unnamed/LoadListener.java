package unnamed;

/** Told when loading a URL failed. */
public interface LoadListener {
    /**
     * Only failures are reported through this interface.
     */
    void onLoadFailed(LoadError error);
}
