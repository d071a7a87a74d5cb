// Stand-in for the Flutter camera plugin's obfuscated device orientation enum.
package io.flutter.plugins.camera;

public enum DeviceOrientation {
    PORTRAIT_UP, PORTRAIT_DOWN, LANDSCAPE_LEFT, LANDSCAPE_RIGHT
}
