package unnamed;

/**
 * The response a successful request produced.
 */
public final class ResponseInfo {
}
