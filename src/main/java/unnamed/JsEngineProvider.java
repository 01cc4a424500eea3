package unnamed;

/**
 * Provides JavaScript engines.
 */
public interface JsEngineProvider {
}
