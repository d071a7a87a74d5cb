// Stand-in for the Flutter camera plugin's obfuscated callback that takes an exposure offset.
package io.flutter.plugins.camera;

public interface ExposureOffsetCallback {
    void accept(Double value);
}
