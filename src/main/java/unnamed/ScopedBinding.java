package unnamed;

/** A dependency provider bound in a scope. */
public class ScopedBinding {
    /**
     * Both fields are fixed at construction.
     */
    public final DependencyProvider provider;
    public final Scopes scope;

    public ScopedBinding(DependencyProvider provider, Scopes scope) {
        this.provider = provider;
        this.scope = scope;
    }
}
