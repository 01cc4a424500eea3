package unnamed;

/** The scope a named channel (TaggedDispatcher kind 1) is created in. */
public interface CreationScope {
}
