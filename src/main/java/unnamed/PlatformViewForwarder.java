package unnamed;

/**
 * Carries out the platform-views channel's requests: create, resize, offset, direction, touch,
 * focus and dispose.
 */
public interface PlatformViewForwarder {
    void createPlatformView(ViewCreationRequest request);

    void forwardCreate(ViewCreationRequest request);

    /**
     * Returns a long value for the registered view. This interface does not say what it means.
     */
    long forwardRegister(ViewCreationRequest request);

    void forwardDispatch(ViewResizeRequest request, ResizeCallback callback);

    /**
     * top and left give the view's offset, in the units the channel request carries.
     */
    void forwardOffset(int viewId, double top, double left);

    void forwardDirection(int viewId, int direction);

    void forwardSizeUpdate(ViewUpdate touch);

    void forwardClear(int viewId);

    void forwardClearFocus(int viewId);

    void setFocusable(boolean focusable);

    boolean isSurfaceControlEnabled();
}
