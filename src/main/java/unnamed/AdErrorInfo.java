package unnamed;

import android.os.Bundle;

/**
 * An ad error: its code, message and the domain the code belongs to.
 */
public final class AdErrorInfo {
    public final int code;
    public final String message;
    public final String domain;

    public AdErrorInfo(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /**
     * The form sent across a remote interface: a bundle with "code", "message" and "domain".
     */
    public Bundle toParcel() {
        // The keys must match what the receiving side reads. A null message or domain is stored as
        // null.
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        bundle.putString("message", message);
        bundle.putString("domain", domain);
        return bundle;
    }
}
