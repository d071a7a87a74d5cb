// Stand-in for the Flutter camera plugin's obfuscated callback that takes a string result.
package io.flutter.plugins.camera;

public interface StringCallback {
    void accept(String value);
}
