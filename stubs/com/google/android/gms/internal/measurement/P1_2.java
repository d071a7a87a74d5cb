// Stand-in for the measurement library's obfuscated class P1_2: an event interceptor carrying a value a.
package com.google.android.gms.internal.measurement;

public class P1_2 {
    public int a;
}
