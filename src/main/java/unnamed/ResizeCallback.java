package unnamed;

/**
 * Told the new size in pixels once a platform view has been resized.
 */
public interface ResizeCallback {
    /**
     * Called after the resize is done, with both sides given in pixels.
     */
    void onResized(int width, int height);
}
