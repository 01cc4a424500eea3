package unnamed;

import java.util.HashMap;

/** The key handler that tracks which keys are down: physical key id to logical key id. */
public class KeyboardStateHandler implements KeyHandler {
    /**
     * Keyed by physical key id; a key absent from the map is not down.
     */
    public final HashMap<Long, Long> pressedKeys = new HashMap<>();
}
