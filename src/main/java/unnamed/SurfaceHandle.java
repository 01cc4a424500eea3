package unnamed;

import android.view.Surface;

/**
 * A drawing surface with a size and an id, on which frames can be scheduled.
 */
public interface SurfaceHandle {
    int getWidth();

    int getHeight();

    /**
     * Takes width and height in the same unit that getWidth and getHeight report.
     */
    void setSurfaceSize(int width, int height);

    long getId();

    Surface getSurface();

    void scheduleFrame();

    void release();
}
