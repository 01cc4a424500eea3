package unnamed;

/** Builds new instances of one type; returned by PlatformChannelHandler.findObjectConstructor. */
public interface InstanceFactory {
    /**
     * Takes no arguments; any state a construction needs lives in the factory.
     */
    Object construct();
}
