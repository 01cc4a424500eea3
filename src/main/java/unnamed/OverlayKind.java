package unnamed;

/** The system UI overlays that flutter/platform names, with their encoded names. */
public enum OverlayKind {
    TOP_OVERLAYS("SystemUiOverlay.top"),
    BOTTOM_OVERLAYS("SystemUiOverlay.bottom");

    /**
     * Keep the exact spelling, since this string is the form these overlays are named by.
     */
    public final String encodedName;

    OverlayKind(String encodedName) {
        this.encodedName = encodedName;
    }
}
