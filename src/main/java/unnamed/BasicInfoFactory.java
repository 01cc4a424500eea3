package unnamed;

/**
 * The basic message info factories: kind 0 the one for generated messages
 * ({@link #generatedInstance}), kind 1 the empty one used when no descriptor factory is found.
 */
public final class BasicInfoFactory implements InfoFactory {
    /**
     * This is the shared instance for kind 0. Other kinds are made with the constructor.
     */
    public static final BasicInfoFactory generatedInstance = new BasicInfoFactory(0);

    public final int kind;

    public BasicInfoFactory(int kind) {
        this.kind = kind;
    }
}
