// Stand-in for the Flutter camera plugin's camera properties: the camera's characteristics.
package io.flutter.plugins.camera;

import android.hardware.camera2.CameraCharacteristics;

public class CameraProperties {
    public CameraCharacteristics characteristics;
}
