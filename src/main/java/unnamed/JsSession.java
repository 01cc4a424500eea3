package unnamed;

/**
 * One measurement session started from a web page's JavaScript, known by its ad session id. It is
 * open from creation until {@link #finish()}.
 */
public final class JsSession {
    public final String adSessionId;
    public boolean finished;

    public JsSession(String adSessionId) {
        this.adSessionId = adSessionId;
    }

    public void finish() {
        // One-way: nothing here clears finished once it is set.
        finished = true;
    }
}
