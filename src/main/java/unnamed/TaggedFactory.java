package unnamed;

/** A factory whose kind says what it builds from source; kind 25 builds from an AdComponent. */
public class TaggedFactory {
    public final int kind;
    /**
     * For kind 25, source must be an AdComponent; it is typed Object for other kinds.
     */
    public final Object source;

    public TaggedFactory(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }
}
