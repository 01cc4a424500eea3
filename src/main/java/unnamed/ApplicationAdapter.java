package unnamed;

import android.app.Application;

/**
 * Gives access to the application it was made for.
 */
public final class ApplicationAdapter {
    public final Application application;

    public ApplicationAdapter(Application application) {
        // The application is kept for the adapter's whole life and cannot be replaced.
        this.application = application;
    }
}
