package unnamed;

/**
 * A request to resize a platform view to a logical width and height.
 */
public class ViewResizeRequest {
    public final int viewId;
    /**
     * Logical pixels: multiply by display density for the physical size, e.g. 100 at density 2.0
     * is 200.
     */
    public final double newLogicalWidth;
    public final double newLogicalHeight;

    public ViewResizeRequest(int viewId, double newLogicalWidth, double newLogicalHeight) {
        this.viewId = viewId;
        this.newLogicalWidth = newLogicalWidth;
        this.newLogicalHeight = newLogicalHeight;
    }
}
