package unnamed;

/** The request fields sent with ad params. */
public class AdRequestInfo {
    /**
     * Order matters: a name's position plus one is its format number.
     */
    private static final String[] FORMATS = {"banner", "interstitial", "rewarded", "native", "app_open",
            "rewarded_interstitial"};

    public final String adInfo;
    public final String requestId;
    /** 1-based index into the format names; anything else has no name. */
    public final int adFormat;

    public AdRequestInfo(String adInfo, String requestId, int adFormat) {
        this.adInfo = adInfo;
        this.requestId = requestId;
        this.adFormat = adFormat;
    }

    /** The format's name, or null for an unknown format. */
    public static String formatName(int format) {
        // Format numbers start at 1. So 1 gives "banner" and 6 gives "rewarded_interstitial",
        // while 0 or 7 give null.
        return format >= 1 && format <= FORMATS.length ? FORMATS[format - 1] : null;
    }
}
