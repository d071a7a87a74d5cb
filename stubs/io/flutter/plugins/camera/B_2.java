// Stand-in for the Flutter camera plugin's obfuscated device orientation enum B_2.
package io.flutter.plugins.camera;

public enum B_2 {
    PORTRAIT_UP, PORTRAIT_DOWN, LANDSCAPE_LEFT, LANDSCAPE_RIGHT
}
