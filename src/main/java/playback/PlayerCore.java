/*
 * Owns the box for the decoder counters and the analytics collector.
 */
package playback;

import analytics.EventCollector;
import holders.ValueHolder;

// The player that component listeners report to.
public class PlayerCore {
    // Holds the latest DecoderStats handed over by the audio renderer.
    public final ValueHolder decoderCounters = new ValueHolder(null);
    /**
     * Final and created with the core, so every listener sees the same collector.
     */
    public final EventCollector analyticsCollector = new EventCollector();
}
