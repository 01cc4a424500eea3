package unnamed;

/**
 * Two values kept together; kind says what the pair is for (6: an ad manager and the native ad
 * holder whose paid events it receives).
 */
public final class PairHolder {
    /**
     * Read kind before casting first or second, because their types depend on it.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public PairHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
