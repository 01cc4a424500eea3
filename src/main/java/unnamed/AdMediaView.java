package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view that shows a native ad's main image or video.
 */
public class AdMediaView extends FrameLayout {
    /**
     * Has only the context constructor, so it cannot be inflated from XML attributes.
     */
    public AdMediaView(Context context) {
        super(context);
    }
}
