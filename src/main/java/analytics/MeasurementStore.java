/*
 * Shared measurement state: the latest trigger time per source, consent, the session id and
 * timing, and the persisted enabled setting.
 */
package analytics;

import android.util.SparseArray;

import java.util.concurrent.atomic.AtomicLong;

public class MeasurementStore {
    public final SparseArray<Long> timestamps = new SparseArray<>();
    public final Consent consentState = new Consent();
    public final AtomicLong sessionId = new AtomicLong();
    public long lastActivityMs;
    public long sessionTimeoutMs = 30 * 60 * 1000L;
    public Boolean enabled;

    // latest trigger timestamp per source
    public SparseArray<Long> triggerTimestamps() {
        return timestamps;
    }

    public Consent consent() {
        return consentState;
    }

    public boolean isSessionExpired(long nowMs) {
        // The test is strictly greater. With the 30-minute default (1,800,000 ms) and
        // lastActivityMs 0, a now of 1,800,000 is not expired but 1,800,001 is.
        return nowMs - lastActivityMs > sessionTimeoutMs;
    }
}
