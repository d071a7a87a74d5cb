/*
 * Gives the app id, taken as the package name of the app's Context.
 */
package analytics;

public class AppIdentity extends Component {
    public AppIdentity(MeasurementApp app) {
        super(app);
    }

    public String appId() {
        return app.context.getPackageName();
    }
}
