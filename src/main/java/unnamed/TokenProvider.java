package unnamed;

/** Provides integrity tokens once prepared for an integrity request. */
public interface TokenProvider {
}
