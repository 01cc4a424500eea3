package unnamed;

/** The owner of a keyed cache (TaggedDispatcher kind 12). */
public interface CacheHost {
}
