package unnamed;

import android.content.Context;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.HashMap;

/**
 * The platform views reached through flutter/platform_views: the factories by view type, the
 * context views are created with, the created views by id, and the engine's JNI (null when none
 * is attached).
 */
public class PlatformViewsController {
    public final ViewRegistry registry;
    /**
     * Not final, so it may be replaced or cleared. Read it again before creating a view.
     */
    public Context context;
    public final HashMap<Integer, EmbeddedView> views = new HashMap<>();
    /**
     * Null when no engine is attached. Check it before each native call.
     */
    public FlutterJNI flutterJni;

    public PlatformViewsController(Context context, ViewRegistry registry) {
        this.context = context;
        this.registry = registry;
    }
}
