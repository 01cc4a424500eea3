package unnamed;

/**
 * Tiers of the device's processor; code is the number the remote config uses.
 */
public enum ProcessorTier {
    /**
     * Codes rise with the tier, from 0 to 3. The remote config matches on them, so keep them
     * stable.
     */
    UNKNOWN(0),
    LOW(1),
    MEDIUM(2),
    HIGH(3);

    public final int code;

    ProcessorTier(int code) {
        this.code = code;
    }
}
