package unnamed;

/**
 * Describes why a connection failed.
 */
public final class FailureInfo {
}
