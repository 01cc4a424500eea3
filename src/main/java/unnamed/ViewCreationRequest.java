package unnamed;

import java.nio.ByteBuffer;

/**
 * A request to create a platform view: its id, view type, layout direction and encoded creation
 * parameters (null when none).
 */
public class ViewCreationRequest {
    public final int viewId;
    public final String viewType;
    public final int direction;
    /**
     * Null when none were sent, so check it before decoding; ViewFactory receives them decoded
     * with the standard message codec.
     */
    public final ByteBuffer params;

    public ViewCreationRequest(int viewId, String viewType, int direction, ByteBuffer params) {
        this.viewId = viewId;
        this.viewType = viewType;
        this.direction = direction;
        this.params = params;
    }
}
