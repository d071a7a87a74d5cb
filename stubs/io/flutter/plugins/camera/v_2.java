// Stand-in for the Flutter camera plugin's obfuscated callback v_2 that takes an exposure offset.
package io.flutter.plugins.camera;

public interface v_2 {
    void a(Double value);
}
