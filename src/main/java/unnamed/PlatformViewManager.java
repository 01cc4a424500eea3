package unnamed;

import android.content.Context;
import android.view.View;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.HashMap;

/**
 * Holds the platform views that PlatformChannelHandler serves itself (the rest go to the engine's
 * controller): the factories, the context views are created with, the views by id, the channel
 * handler that acts on them, the engine's JNI (null when none) and the accessibility host.
 */
public class PlatformViewManager {
    public final ViewRegistry registry;
    public Context context;
    /**
     * Keyed by view id. findView returns null for any id not in this map.
     */
    public final HashMap<Integer, PlatformViewInstance> views = new HashMap<>();
    public final ViewsHandler channelHandler;
    public FlutterJNI jni;
    public final AccessibilityHost accessibilityHost = new AccessibilityHost();

    public PlatformViewManager(Context context, ViewRegistry registry) {
        this.context = context;
        this.registry = registry;
        // Passing this out of the constructor: context and registry are already set above, but the
        // handler must not rely on anything assigned after this line.
        this.channelHandler = new ViewsHandler(this);
    }

    /** The Android view of the platform view with this id, or null when there is none. */
    public View findView(int viewId) {
        PlatformViewInstance platformView = views.get(viewId);
        return platformView == null ? null : platformView.getView();
    }

    /** Detaches from the host: no context to create views with any more. */
    public void detach() {
        // Views already created stay in views. Only the creation of new views loses its context.
        context = null;
    }

    /** The channel handler acting on the owner's views. */
    public static class ViewsHandler extends ChannelAdapter {
        public final PlatformViewManager owner;

        public ViewsHandler(PlatformViewManager owner) {
            this.owner = owner;
            // target is the ChannelAdapter field the adapter acts on, set here to the same owner.
            this.target = owner;
        }

        public void onTouch(TouchEvent touch) {
            touch(touch);
        }
    }

    /** Holds the accessibility bridge the platform views report to. */
    public static class AccessibilityHost {
        public io.flutter.view.a delegate;
    }
}
