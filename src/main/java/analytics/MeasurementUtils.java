/*
 * Helpers that return values to a wrapper through a BundleReceiver.
 */
package analytics;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.BundleReceiver;

public class MeasurementUtils extends Component {
    public MeasurementUtils(MeasurementApp app) {
        super(app);
    }

    public void sendLong(BundleReceiver callback, Long value) {
        Bundle bundle = new Bundle();
        // The value goes under the key "value". It must be non-null, since putLong unboxes it.
        bundle.putLong("value", value);
        try {
            callback.receive(bundle);
        } catch (RemoteException ex) {
            app.log.error.logValue(ex, "Error returning long value to wrapper");
        }
    }
}
