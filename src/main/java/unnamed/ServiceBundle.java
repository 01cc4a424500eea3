package unnamed;

/**
 * Providers grouped under one kind, plus the service an owner serves through the bundle (set by
 * the owner; null until then).
 */
public final class ServiceBundle {
    public final int kind;
    public final ServiceProvider[] providers;
    public Object service;

    public ServiceBundle(int kind, ServiceProvider[] providers) {
        this.kind = kind;
        this.providers = providers;
    }
}
