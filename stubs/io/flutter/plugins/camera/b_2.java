// Stand-in for the Flutter camera plugin's obfuscated class b_2 that reports for a camera b.
package io.flutter.plugins.camera;

public class b_2 {
    public h_2 b;
}
