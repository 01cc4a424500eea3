package unnamed;

/**
 * Tiers of the device's memory available to the app; code is the number the remote config uses.
 */
public enum AvailableMemoryTier {
    UNKNOWN(0),
    LOW(1),
    MEDIUM(2),
    HIGH(3);

    public final int code;

    AvailableMemoryTier(int code) {
        this.code = code;
    }
}
