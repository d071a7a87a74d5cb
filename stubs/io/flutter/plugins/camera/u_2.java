// Stand-in for the Flutter camera plugin's obfuscated callback u_2 that takes a string result.
package io.flutter.plugins.camera;

public interface u_2 {
    void a(String value);
}
