// Stand-in for an obfuscated class holding a camera's event API: its channel suffix and transport.
package com.google.android.gms.internal.measurement;

public class CameraEventApi {
    public String channelSuffix;
    public transport.MessageTransport transport;
}
