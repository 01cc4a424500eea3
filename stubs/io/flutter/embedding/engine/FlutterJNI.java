// Stand-in for the Flutter engine's FlutterJNI, the bridge to the native engine. Only what the
// library calls: whether the engine renders platform views with SurfaceControl, held as a value.
package io.flutter.embedding.engine;

public class FlutterJNI {
    /** Whether the attached engine uses SurfaceControl; false until set. */
    public boolean surfaceControlEnabled;

    public boolean IsSurfaceControlEnabled() {
        return surfaceControlEnabled;
    }
}
