// Stand-in for the Flutter engine's platform views controller (minified as
// io.flutter.plugin.platform.c). It holds the platform views the library's own PlatformViewManager
// does not: K is its channel handler (create, resize, offset, direction, touch, focus, dispose),
// w its accessibility events holder; p() detaches it, m(int) finds a view and j(int) tells
// whether a view id is gone. Views are created from the factories in its registry.
package io.flutter.plugin.platform;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import unnamed.ChannelAdapter;
import unnamed.MessageCodec;
import unnamed.PlatformViewInstance;
import unnamed.PlatformViewsController;
import unnamed.ResizeCallback;
import unnamed.ViewCreationRequest;
import unnamed.ViewFactory;
import unnamed.ViewRegistry;
import unnamed.ViewResizeRequest;
import unnamed.ViewUpdate;

public class c {
    /** The factories, context and views by id of this controller. */
    public final PlatformViewsController controller;
    public final ChannelHandler K = new ChannelHandler();
    public final AccessibilityEvents w = new AccessibilityEvents();
    private long nextTextureId;

    public c(Context context, ViewRegistry registry) {
        controller = new PlatformViewsController(context, registry);
    }

    /** Detaches from the host: no context to create views with any more. */
    public void p() {
        controller.context = null;
    }

    /** The view with this id, or null. */
    public View m(int viewId) {
        Object platformView = controller.views.get(viewId);
        return platformView == null ? null : ((PlatformViewInstance) platformView).getView();
    }

    /** Whether no view is held under this id (never created or disposed). */
    public boolean j(int viewId) {
        return !controller.views.containsKey(viewId);
    }

    private View require(int viewId) {
        View view = m(viewId);
        if (view == null) {
            throw new IllegalStateException("Unknown platform view with id: " + viewId);
        }
        return view;
    }

    private ChannelAdapter adapter() {
        ChannelAdapter adapter = new ChannelAdapter();
        adapter.target = controller;
        return adapter;
    }

    public final class ChannelHandler {
        /** Focus settings of the views. */
        public final Focus o = new Focus();

        /** Creates the view from its type's factory, sets its direction and keeps it under its id. */
        public void c(ViewCreationRequest request) {
            ViewFactory factory = controller.registry.factories.get(request.viewType);
            if (factory == null) {
                throw new IllegalStateException("Trying to create a platform view of unregistered type: " + request.viewType);
            }
            Object args = request.params != null ? MessageCodec.instance.decode(request.params) : null;
            PlatformViewInstance platformView = factory.create(controller.context, args);
            // Takes any direction; the engine throws for values other than LTR and RTL.
            platformView.getView().setLayoutDirection(request.direction);
            // A duplicate id replaces the held view here; the engine throws for an id in use.
            controller.views.put(request.viewId, platformView);
        }

        /** Creates the view as c does and returns the id of the texture it renders to. */
        public long r(ViewCreationRequest request) {
            c(request);
            // Counts from 0 and creates no texture; the engine registers one with its texture
            // registry.
            return nextTextureId++;
        }

        /** Resizes the view to the logical size times the display density and reports the pixels. */
        public void d(ViewResizeRequest request, ResizeCallback callback) {
            View view = require(request.viewId);
            float density = view.getResources().getDisplayMetrics().density;
            int width = (int) Math.round(request.newLogicalWidth * density);
            int height = (int) Math.round(request.newLogicalHeight * density);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(width, height);
            } else {
                params.width = width;
                params.height = height;
            }
            view.setLayoutParams(params);
            callback.onResized(width, height);
        }

        /** Moves the view to the logical offset times the display density. */
        public void g(int viewId, double top, double left) {
            View view = require(viewId);
            float density = view.getResources().getDisplayMetrics().density;
            view.setTranslationX((float) (left * density));
            view.setTranslationY((float) (top * density));
        }

        public void h(int viewId, int direction) {
            adapter().setDirection(viewId, direction);
        }

        public void s(int viewId) {
            adapter().dispose(viewId);
        }

        public void o(int viewId) {
            adapter().clearFocus(viewId);
        }

        public void q(ViewUpdate touch) {
            adapter().touch(touch);
        }
    }

    public static final class Focus {
        /** Whether the platform views may take focus. */
        public boolean F;
    }

    public static final class AccessibilityEvents {
        /** The accessibility bridge events are reported to. */
        public io.flutter.view.a a;
    }
}
