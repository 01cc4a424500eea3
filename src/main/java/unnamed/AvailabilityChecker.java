package unnamed;

/** The shared checker of service availability; PlatformChannelHandler(13) keeps it beside its cache. */
public final class AvailabilityChecker {
    public static final AvailabilityChecker INSTANCE = new AvailabilityChecker();

    /**
     * The constructor is private, so INSTANCE is the only checker.
     */
    private AvailabilityChecker() {
    }
}
