package unnamed;

/**
 * The reply of a remote call; {@code payload()} gives what it carries.
 */
public final class RemoteReply {
    /**
     * Set once in the constructor and never changed.
     */
    private final Object payload;

    public RemoteReply(Object payload) {
        this.payload = payload;
    }

    public Object payload() {
        return payload;
    }
}
