/*
 * Owns one of each measurement component and passes itself to each, so the components reach one
 * another through the app. start marks the scheduler, log, utils, frontend and identity as
 * started; the store and config are plain objects that need no start. identity() and the check
 * helpers throw IllegalStateException for a component that is null or not yet started.
 */
package analytics;

import android.content.Context;

public class MeasurementApp {
    public final Context context;
    public final WorkerThread scheduler = new WorkerThread(this);
    public final MeasurementLog log = new MeasurementLog(this);
    public final MeasurementConfig config = new MeasurementConfig();
    public final MeasurementUtils utils = new MeasurementUtils(this);
    public final MeasurementStore store = new MeasurementStore();
    public final MeasurementFrontend frontend = new MeasurementFrontend(this);
    private final AppIdentity identity = new AppIdentity(this);

    public MeasurementApp(Context context) {
        // Field initializers run before this assignment, so context is still null while the
        // components are built. Their constructors must not read app.context.
        this.context = context;
    }

    public void start() {
        for (Component c : new Component[]{scheduler, log, utils, frontend, identity}) {
            c.started = true;
        }
    }

    public AppIdentity identity() {
        checkStarted(identity);
        return identity;
    }

    public static void checkStarted(Component component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
        if (!component.started) {
            throw new IllegalStateException("Component not started: " + component.getClass().getSimpleName());
        }
    }

    // The app marks all its components at start, so these hold exactly when checkStarted does.
    public static void checkInitialized(Component component) {
        checkStarted(component);
    }

    public static void checkReady(Component component) {
        checkStarted(component);
    }
}
