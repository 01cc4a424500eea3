package unnamed;

/**
 * What a finished load produced.
 */
public final class LoadResult {
}
