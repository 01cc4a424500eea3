// Stand-in for the Flutter engine's accessibility bridge (minified as io.flutter.view.a). The
// library only passes it on to the platform-view hosts, so it has no members of its own.
package io.flutter.view;

public class a {
}
