/*
 * Holds a touch on a platform view as it arrives from a channel message, and rebuilds an Android
 * MotionEvent from it. The pointer data stays untyped until toMotionEvent casts it, so a list of
 * the wrong shape only fails there, with a ClassCastException or an IndexOutOfBoundsException.
 */
package unnamed;

import android.view.MotionEvent;

import java.util.List;

/**
 * A touch on a platform view as the framework sends it: the MotionEvent fields, with the pointer
 * properties as lists [id, toolType] and the pointer coordinates as lists [orientation, pressure,
 * size, toolMajor, toolMinor, touchMajor, touchMinor, x, y] in logical pixels.
 */
public class TouchEvent {
    public final int viewId;
    /**
     * Any Number is accepted for the two times; only its long value is used when the event is
     * built.
     */
    public final Number downTime;
    public final Number eventTime;
    public final int action;
    public final int pointerCount;
    public final Object rawPointerPropertiesList;
    public final Object rawPointerCoords;
    public final int metaState;
    public final int buttonState;
    public final float xPrecision;
    public final float yPrecision;
    public final int deviceId;
    public final int edgeFlags;
    public final int source;
    public final int flags;
    public final long motionEventId;

    /**
     * Stores every argument as given, with the two lists kept by reference and nothing checked, so
     * they are first read in toMotionEvent.
     */
    public TouchEvent(int viewId, Number downTime, Number eventTime, int action, int pointerCount, Object rawPointerPropertiesList,
            Object rawPointerCoords, int metaState, int buttonState, float xPrecision, float yPrecision, int deviceId, int edgeFlags,
            int source, int flags, long motionEventId) {
        this.viewId = viewId;
        this.downTime = downTime;
        this.eventTime = eventTime;
        this.action = action;
        this.pointerCount = pointerCount;
        this.rawPointerPropertiesList = rawPointerPropertiesList;
        this.rawPointerCoords = rawPointerCoords;
        this.metaState = metaState;
        this.buttonState = buttonState;
        this.xPrecision = xPrecision;
        this.yPrecision = yPrecision;
        this.deviceId = deviceId;
        this.edgeFlags = edgeFlags;
        this.source = source;
        this.flags = flags;
        this.motionEventId = motionEventId;
    }

    /**
     * Builds the MotionEvent, scaling sizes and positions from logical pixels by density.
     */
    public MotionEvent toMotionEvent(float density) {
        // Both lists are indexed by pointer, so pointer i's properties and coordinates share index
        // i.
        List<?> properties = (List<?>) rawPointerPropertiesList;
        List<?> coords = (List<?>) rawPointerCoords;
        // Both arrays have exactly pointerCount slots; a list with fewer entries throws, and extra
        // entries are ignored.
        MotionEvent.PointerProperties[] pointerProperties = new MotionEvent.PointerProperties[pointerCount];
        MotionEvent.PointerCoords[] pointerCoords = new MotionEvent.PointerCoords[pointerCount];
        for (int i = 0; i < pointerCount; i++) {
            List<?> p = (List<?>) properties.get(i);
            MotionEvent.PointerProperties property = new MotionEvent.PointerProperties();
            property.id = ((Number) p.get(0)).intValue();
            property.toolType = ((Number) p.get(1)).intValue();
            pointerProperties[i] = property;
            List<?> c = (List<?>) coords.get(i);
            MotionEvent.PointerCoords coord = new MotionEvent.PointerCoords();
            // Orientation, pressure and size are not lengths, so they are copied without density
            // scaling.
            coord.orientation = ((Number) c.get(0)).floatValue();
            coord.pressure = ((Number) c.get(1)).floatValue();
            coord.size = ((Number) c.get(2)).floatValue();
            // Lengths and positions go from logical to physical pixels: with density 2.0, a
            // toolMajor of 5 becomes 10 and an x of 100.5 becomes 201.
            coord.toolMajor = ((Number) c.get(3)).floatValue() * density;
            coord.toolMinor = ((Number) c.get(4)).floatValue() * density;
            coord.touchMajor = ((Number) c.get(5)).floatValue() * density;
            coord.touchMinor = ((Number) c.get(6)).floatValue() * density;
            coord.x = ((Number) c.get(7)).floatValue() * density;
            coord.y = ((Number) c.get(8)).floatValue() * density;
            pointerCoords[i] = coord;
        }
        // The times are truncated to longs, and the remaining fields pass through unchanged in the
        // order MotionEvent.obtain takes them.
        return MotionEvent.obtain(downTime.longValue(), eventTime.longValue(), action, pointerCount, pointerProperties, pointerCoords,
                metaState, buttonState, xPrecision, yPrecision, deviceId, edgeFlags, source, flags);
    }
}
