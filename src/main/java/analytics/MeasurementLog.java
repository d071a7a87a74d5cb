/*
 * Four channels for error, info, debug and verbose messages, each written at the matching
 * android.util.Log priority and keeping its own lines.
 */
package analytics;

import android.util.Log;

public class MeasurementLog extends Component {
    public final LogChannel error = new LogChannel(Log.ERROR);
    public final LogChannel info = new LogChannel(Log.INFO);
    public final LogChannel debug = new LogChannel(Log.DEBUG);
    public final LogChannel verbose = new LogChannel(Log.VERBOSE);

    public MeasurementLog(MeasurementApp app) {
        super(app);
    }
}
