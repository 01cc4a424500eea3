package unnamed;

/** A loaded ad response. */
public class LoadedResponse {
    public final String body;

    /**
     * The body is kept as given; nothing parses it here.
     */
    public LoadedResponse(String body) {
        this.body = body;
    }
}
