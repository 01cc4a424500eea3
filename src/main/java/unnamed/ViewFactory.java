package unnamed;

import android.content.Context;

/**
 * Creates the platform views of one view type. args are the creation parameters decoded with the
 * standard message codec, or null when none were sent.
 */
public interface ViewFactory {
    /**
     * Implementations must handle null args, which come when no creation parameters were sent.
     */
    PlatformViewInstance create(Context context, Object args);
}
