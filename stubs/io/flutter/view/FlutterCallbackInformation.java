// Stand-in for the Flutter engine's io.flutter.view.FlutterCallbackInformation: the name and
// library path of a Dart callback (the engine looks them up by handle; here they are given).
package io.flutter.view;

public final class FlutterCallbackInformation {
    public final String callbackName;
    public final String callbackLibraryPath;

    public FlutterCallbackInformation(String callbackName, String callbackLibraryPath) {
        this.callbackName = callbackName;
        this.callbackLibraryPath = callbackLibraryPath;
    }
}
