package unnamed;

/**
 * Told whether the framework handled a key event.
 */
public interface KeyEventHandledCallback {
    /**
     * Reports the framework's verdict on one key event.
     */
    void onKeyEventHandled(boolean handled);
}
