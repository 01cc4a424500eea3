package unnamed;

/**
 * Providers grouped under one kind, plus the JavaScript session service the bundle serves.
 */
public final class ServiceBundle {
    public final int kind;
    public final ServiceProvider[] providers;
    /**
     * Not final, so it starts as a new JsSessionService per bundle unless replaced.
     */
    public Object service = new JsSessionService();

    public ServiceBundle(int kind, ServiceProvider[] providers) {
        this.kind = kind;
        this.providers = providers;
    }
}
