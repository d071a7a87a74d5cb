// Stand-in for the measurement library's obfuscated event interceptor, carrying a value.
package com.google.android.gms.internal.measurement;

public class EventInterceptor {
    public int value;
}
