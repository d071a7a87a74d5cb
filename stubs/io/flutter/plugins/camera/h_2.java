// Stand-in for the Flutter camera plugin's obfuscated camera class h_2: its events E0 and features X.
package io.flutter.plugins.camera;

public class h_2 {
    public events.CameraEvents E0;
    public CameraFeatures X;
}
