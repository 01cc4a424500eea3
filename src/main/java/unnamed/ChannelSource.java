package unnamed;

/** Where a named channel (TaggedDispatcher kind 1) comes from. */
public interface ChannelSource {
}
