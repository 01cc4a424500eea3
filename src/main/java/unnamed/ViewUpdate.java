package unnamed;

/**
 * A touch on a platform view, under the name the platform-view forwarder takes it.
 */
public class ViewUpdate extends TouchEvent {
    public ViewUpdate(int viewId, Number downTime, Number eventTime, int action, int pointerCount, Object rawPointerPropertiesList,
            Object rawPointerCoords, int metaState, int buttonState, float xPrecision, float yPrecision, int deviceId, int edgeFlags,
            int source, int flags, long motionEventId) {
        // Adds no fields or behavior; toMotionEvent and all values come from TouchEvent unchanged.
        super(viewId, downTime, eventTime, action, pointerCount, rawPointerPropertiesList, rawPointerCoords, metaState, buttonState,
                xPrecision, yPrecision, deviceId, edgeFlags, source, flags, motionEventId);
    }
}
