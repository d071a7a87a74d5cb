// Stand-in for the measurement library's obfuscated install referrer service interface J_2.
package com.google.android.gms.internal.measurement;

public interface J_2 {
}
