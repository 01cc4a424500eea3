package unnamed;

/**
 * Waits for a JavaScript engine session; {@link #sessionResult} is a {@link SettableResult} set
 * with the session once an engine arrives.
 */
public final class JsEnginePool {
    /**
     * Declared as Object, so callers cast to SettableResult before completing it.
     */
    public final Object sessionResult = new SettableResult();
}
