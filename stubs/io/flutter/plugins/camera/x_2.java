// Stand-in for the Flutter camera plugin's obfuscated message codec class x_2; d is its shared instance.
package io.flutter.plugins.camera;

public class x_2 {
    public static final x_2 d = new x_2();
}
