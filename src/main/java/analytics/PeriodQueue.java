/*
 * Holds the period being read, or null until one is set.
 */
package analytics;

import source.PeriodId;

// The player's queue of periods, as far as the collector reads it.
public class PeriodQueue {
    public PeriodId readingPeriod;
}
