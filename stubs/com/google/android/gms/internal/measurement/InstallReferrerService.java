// Stand-in for the measurement library's obfuscated install referrer service interface.
package com.google.android.gms.internal.measurement;

public interface InstallReferrerService {
}
