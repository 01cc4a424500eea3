package unnamed;

/** Marks an option as present in ParcelUtils.normalizeNodes. */
public final class SelectedMarker {
    /**
     * The only instance, because the constructor is private. Compare by identity.
     */
    public static final SelectedMarker instance = new SelectedMarker();

    private SelectedMarker() {
    }
}
