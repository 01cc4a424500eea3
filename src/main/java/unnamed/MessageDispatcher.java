package unnamed;

/** Delivers an event payload to whatever listens under the given name. */
public interface MessageDispatcher {
    /**
     * name picks the listener, and payload is what that listener receives.
     */
    void dispatch(EventPayload payload, String name);
}
