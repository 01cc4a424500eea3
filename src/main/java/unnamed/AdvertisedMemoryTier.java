package unnamed;

/**
 * Tiers of the device's memory the device advertises; code is the number the remote config uses.
 */
public enum AdvertisedMemoryTier {
    UNKNOWN(0),
    LOW(1),
    MEDIUM(2),
    HIGH(3);

    /**
     * The codes equal the ordinals here, but readers should use code, not ordinal().
     */
    public final int code;

    AdvertisedMemoryTier(int code) {
        this.code = code;
    }
}
