package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A plain Android view that takes pointer icons.
 */
public class BaseView extends View implements PointerView {
    /**
     * Has only the context constructor, so XML inflation cannot build it.
     */
    public BaseView(Context context) {
        super(context);
    }
}
