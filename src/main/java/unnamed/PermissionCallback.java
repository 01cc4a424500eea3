package unnamed;

/**
 * Receives the outcome of a permission request.
 */
public interface PermissionCallback {

    /**
     * granted is true only when the requested permission was given.
     */
    void onPermissionResult(boolean granted);
}
