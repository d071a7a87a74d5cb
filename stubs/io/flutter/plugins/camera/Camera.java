// Stand-in for the Flutter camera plugin's obfuscated camera class: its events and features.
package io.flutter.plugins.camera;

public class Camera {
    public events.CameraEvents events;
    public CameraFeatures cameraFeatures;
}
