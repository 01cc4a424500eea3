package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

/**
 * Carries out the platform-views channel's requests on the views its target holds (a
 * PlatformViewsController or a PlatformViewManager). Requests for an id with no view throw
 * IllegalStateException, except dispose, which logs. Other roles use the adapter only to carry
 * target.
 */
public class ChannelAdapter {
    public Object target;

    /**
     * Any target that is not a PlatformViewManager must be a PlatformViewsController, or the cast
     * throws.
     */
    private Map<Integer, ? extends EmbeddedView> views() {
        if (target instanceof PlatformViewManager) {
            return ((PlatformViewManager) target).views;
        }
        return ((PlatformViewsController) target).views;
    }

    /**
     * failure is the message prefix and viewId is appended to it. An entry whose getView returns
     * null still passes this check.
     */
    private View viewFor(int viewId, String failure) {
        EmbeddedView platformView = views().get(viewId);
        if (platformView == null) {
            throw new IllegalStateException(failure + viewId);
        }
        return platformView.getView();
    }

    /** Dispatches the touch to the view as a MotionEvent, scaled by the view's display density. */
    public void touch(TouchEvent event) {
        View view = viewFor(event.viewId, "Sending touch to an unknown view with id: ");
        // The scale comes from this view's own resources, so views on displays of different
        // density each get their own scale.
        float density = view.getResources().getDisplayMetrics().density;
        view.dispatchTouchEvent(event.toMotionEvent(density));
    }

    public void setDirection(int viewId, int direction) {
        View view = viewFor(viewId, "Trying to set direction: " + direction + " to an unknown platform view with id: ");
        view.setLayoutDirection(direction);
    }

    public void clearFocus(int viewId) {
        View view = viewFor(viewId, "Trying to clear the focus on an unknown view with id: ");
        view.clearFocus();
    }

    /** Forgets the view and takes it out of its parent. */
    public void dispose(int viewId) {
        // The entry is removed before anything else, so disposing the same id a second time only
        // logs.
        EmbeddedView platformView = views().remove(viewId);
        if (platformView == null) {
            Log.e("PlatformViewsController", "Disposing unknown platform view with id: " + viewId);
            return;
        }
        View view = platformView.getView();
        // A view with no parent, or whose parent is not a ViewGroup, is only forgotten and stays
        // where it is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
