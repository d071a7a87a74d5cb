// Stand-in for the Flutter camera plugin's obfuscated class that reports for a camera.
package io.flutter.plugins.camera;

public class CameraCallback {
    public Camera camera;
}
