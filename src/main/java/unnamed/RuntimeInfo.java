package unnamed;

import android.os.Build;

/**
 * Facts about the runtime: {@link #level} is the Android API level.
 */
public final class RuntimeInfo {
    public static final int level = Build.VERSION.SDK_INT;

    private RuntimeInfo() {
    }
}
