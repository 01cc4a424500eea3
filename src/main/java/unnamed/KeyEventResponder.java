package unnamed;

import android.view.KeyEvent;

/**
 * Passes a key event on and reports through callback whether it was handled.
 */
public interface KeyEventResponder {
    /**
     * The outcome arrives through callback rather than a return value, so it may come later.
     */
    void handleEvent(KeyEvent event, KeyEventHandledCallback callback);
}
