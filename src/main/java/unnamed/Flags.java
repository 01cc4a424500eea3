package unnamed;

/**
 * The ads flags, each with its default. Their values are read through {@code AdClient.instance.flags}
 * (or {@code AdConfig.instance.flags}), where a caller may also set them.
 */
public final class Flags {
    /** Whether OMID native display failures are reported (Boolean). */
    public static final FlagKey omidDisplayFlag = new FlagKey("gads:omid_native_display:enabled", Boolean.FALSE);

    /** Whether OMID native display errors are reported from the display callbacks (Boolean). */
    public static final FlagKey omidErrorReporting = new FlagKey("gads:omid_native_display:report_errors", Boolean.FALSE);

    /** Whether remote settings are stored in their settings holder (Boolean). */
    public static final FlagKey storeRemoteSettings = new FlagKey("gads:remote_config:store_settings", Boolean.TRUE);

    /** How long to wait before loading a JavaScript engine again after a failed load, in ms (Integer). */
    public static final FlagKey engineReloadDelay = new FlagKey("gads:js_engine:reload_delay_ms", 1000);

    /**
     * Holds constants only. engineReloadDelay's default of 1000 means one second between a failed
     * engine load and the next; storeRemoteSettings defaults to on, the OMID flags to off.
     */
    private Flags() {
    }
}
