/*
 * Scales a source's value and adds a base.
 */
package compute;

import com.google.android.gms.internal.measurement.EventInterceptor;

import java.util.concurrent.atomic.AtomicInteger;

import settings.Options;

public class ResultComputer {
    public final AtomicInteger result = new AtomicInteger();
    public final Options options;

    public ResultComputer(Options options) {
        this.options = options;
    }

    // base plus the source's value scaled by the options.
    public int compute(EventInterceptor source, Options options, int base) {
        // Reads the options argument. For example, base 2, value 3 and scale 4 give 2 + 12 = 14;
        // int arithmetic wraps around on overflow.
        return base + source.value * options.scale;
    }
}
