package unnamed;

/**
 * A session on one JavaScript engine.
 */
public final class JsEngineSession {
    public final JsEngine engine;

    /**
     * A session belongs to exactly one engine, fixed at construction.
     */
    public JsEngineSession(JsEngine engine) {
        this.engine = engine;
    }
}
