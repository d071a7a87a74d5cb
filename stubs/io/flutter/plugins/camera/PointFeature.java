// Stand-in for the Flutter camera plugin's exposure and focus point features.
package io.flutter.plugins.camera;

public class PointFeature {
    public CameraProperties cameraProperties;
}
