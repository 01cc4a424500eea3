package unnamed;

/**
 * Told when a Flutter renderer attaches to, or detaches from, its host.
 */
public interface RendererListener {

    void onRendererAttached(io.flutter.embedding.engine.renderer.e renderer);

    /**
     * The renderer passed to onRendererAttached is no longer attached after this call.
     */
    void onRendererDetached();
}
