package unnamed;

/**
 * A factory for a type that can't be built. The error found while looking for a constructor is
 * kept and thrown only when an instance is requested. Kind 0: the no-arg constructor could not be
 * made accessible; kind 1: the type is an interface or abstract.
 */
public class FailingFactory implements InstanceFactory {
    public final String message;
    public final int kind;

    public FailingFactory(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public Object construct() {
        // Every call throws the same stored message; kind is not read here.
        throw new IllegalStateException(message);
    }
}
