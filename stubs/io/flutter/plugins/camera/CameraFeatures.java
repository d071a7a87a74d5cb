// Stand-in for the Flutter camera plugin's feature set of a camera, by feature name.
package io.flutter.plugins.camera;

import java.util.HashMap;
import java.util.Map;

public class CameraFeatures {
    public final Map<String, Object> features = new HashMap<>();

    public PointFeature exposurePoint() {
        return (PointFeature) features.get("EXPOSURE_POINT");
    }

    public PointFeature focusPoint() {
        return (PointFeature) features.get("FOCUS_POINT");
    }
}
