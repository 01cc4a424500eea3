/*
 * Wraps one application Context, fixed at construction, in a final field.
 */
package unnamed;

import android.content.Context;

/**
 * Holds the application object.
 */
public final class AppContextHolder {
    public final Context application;

    public AppContextHolder(Context application) {
        this.application = application;
    }
}
