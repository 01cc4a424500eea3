package unnamed;

import android.view.View;

/**
 * Looks up platform views and attaches them to accessibility and the host view.
 */
public interface PlatformViewDelegate {
    View findViewById(int viewId);

    /**
     * True once the view with viewId has been disposed.
     */
    boolean isPlatformViewDisposed(int viewId);

    void setAccessibilityDelegate(io.flutter.view.a handler);

    void onDetach();
}
