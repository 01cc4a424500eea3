package unnamed;

/** Told when an integrity token request was suppressed. */
public interface TokenCallback {
    /**
     * All three are passed so the callee can tell which request and provider were suppressed.
     */
    void onSuppressed(IntegrityRequest request, TokenProviderRequest providerRequest, TokenProvider provider);
}
