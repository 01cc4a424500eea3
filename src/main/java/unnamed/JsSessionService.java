package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the JavaScript sessions that pages start and finish, by ad session id.
 */
public final class JsSessionService {
    public final Map<String, JsSession> sessions = new HashMap<>();

    /**
     * Starts a session for the id; a session already under that id is replaced.
     */
    public void startSession(String adSessionId) {
        // A replaced session is dropped without finish(), so its finished flag stays false.
        sessions.put(adSessionId, new JsSession(adSessionId));
    }
}
