package unnamed;

import android.os.Bundle;

/** Small helpers for reading saved-state bundles. */
public final class BundleUtils {
    private BundleUtils() {
    }

    /** Returns the bundle stored under key in source, or null when there is none. */
    public static Bundle getBundle(String key, Bundle source) {
        // source must not be null. A missing key, or a value that is not a Bundle, gives null.
        return source.getBundle(key);
    }
}
