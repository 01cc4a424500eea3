package unnamed;

/** Marks an option as absent in ParcelUtils.normalizeNodes. */
public final class InstanceMarker {
    /**
     * The only instance, since the constructor is private; absence is tested by identity.
     */
    public static final InstanceMarker instance = new InstanceMarker();

    private InstanceMarker() {
    }
}
