package unnamed;

/**
 * Describes one ad adapter, found by its name.
 */
public final class AdapterInfo {
    /**
     * This is the name AdLoader.lookup compares, with or without case.
     */
    public final String name;

    public AdapterInfo(String name) {
        this.name = name;
    }
}
