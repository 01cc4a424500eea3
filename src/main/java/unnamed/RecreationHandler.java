package unnamed;

/**
 * The class recorded by registerRestorer for recreation after a restore. It must keep its public
 * no-argument constructor: the registry builds it reflectively.
 */
public class RecreationHandler {
    /**
     * Keep this constructor public and without arguments, because the registry creates the class
     * reflectively.
     */
    public RecreationHandler() {
    }
}
