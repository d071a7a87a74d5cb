/*
 * Gives access to the store and log of one MeasurementApp, reading the app's fields on each call
 * so later changes to them show through.
 */
package sessions;

import analytics.MeasurementApp;
import analytics.MeasurementLog;
import analytics.MeasurementStore;

public class SessionHelper {
    public final MeasurementApp app;

    public SessionHelper(MeasurementApp app) {
        this.app = app;
    }

    public MeasurementStore store() {
        return app.store;
    }

    public MeasurementLog log() {
        return app.log;
    }
}
