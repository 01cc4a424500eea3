package unnamed;

/**
 * Holds the renderer currently attached, or null while none is.
 */
public final class RendererHolder {
    /**
     * Null while no renderer is attached, so check it before use.
     */
    public io.flutter.embedding.engine.renderer.e renderer;
}
