// Stand-in for the measurement library's AppMeasurementDynamiteService, which holds the running app.
package com.google.android.gms.measurement.internal;

import analytics.MeasurementApp;

public class AppMeasurementDynamiteService {
    public MeasurementApp app;
}
