package unnamed;

/** The request that set up a token provider. */
public class TokenProviderRequest {
}
