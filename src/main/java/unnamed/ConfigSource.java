package unnamed;

/** A source of configuration, known by its id. */
public interface ConfigSource {
    /**
     * The id this source is known by.
     */
    String getId();
}
