// Stand-in for an obfuscated class holding a camera's event API: its channel suffix Y and transport Z.
package com.google.android.gms.internal.measurement;

public class z_2 {
    public String Y;
    public transport.MessageTransport Z;
}
