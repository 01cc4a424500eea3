package unnamed;

/** Scopes a dependency binding can have. */
public enum Scopes {
    /**
     * DEFAULT is the only scope a binding can have.
     */
    DEFAULT
}
