// Stand-in for the Flutter camera plugin's obfuscated message codec class and its shared instance.
package io.flutter.plugins.camera;

public class MessageCodec {
    public static final MessageCodec INSTANCE = new MessageCodec();
}
