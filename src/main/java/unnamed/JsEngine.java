package unnamed;

/**
 * A JavaScript engine that sessions run on.
 */
public interface JsEngine {
}
