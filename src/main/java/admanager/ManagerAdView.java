/*
 * A View holding an AdLoader that starts as a new LocalAdLoader and can be reassigned through the
 * public field.
 */
package admanager;

import android.content.Context;
import android.view.View;

public class ManagerAdView extends View {
    public AdLoader loader = new LocalAdLoader();

    public ManagerAdView(Context context) {
        super(context);
    }
}
