// Stand-in for the Flutter engine's minified renderer class io.flutter.embedding.engine.renderer.e:
// the renderer a host is told about when it attaches (RendererListener.onRendererAttached). Nothing
// calls into it here; it only travels as a value.
package io.flutter.embedding.engine.renderer;

public class e {
}
