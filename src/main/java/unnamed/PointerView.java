package unnamed;

import android.view.PointerIcon;

/**
 * A view whose mouse pointer icon can be set.
 */
public interface PointerView {
    /**
     * Called with the icon to show while the mouse is over this view.
     */
    void setPointerIcon(PointerIcon icon);
}
