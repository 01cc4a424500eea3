package unnamed;

import android.view.View;

/**
 * A platform view: the Android view embedded in the Flutter UI.
 */
public interface EmbeddedView {
    /**
     * The view the Flutter UI hosts for this platform view.
     */
    View getView();
}
