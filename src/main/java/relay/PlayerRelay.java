/*
 * Hands decoder stats to a player's counters box, replacing the previous stats.
 */
package relay;

import holders.ValueHolder;
import playback.DecoderStats;

public final class PlayerRelay {
    public static void forward(ValueHolder decoderCounters, DecoderStats stats) {
        decoderCounters.value = stats;
    }
}
