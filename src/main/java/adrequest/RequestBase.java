/*
 * Base of ad requests; each request gets its own fresh Bundle to fill and send.
 */
package adrequest;

import android.os.Bundle;

public class RequestBase {
    // What the ad loader is sent for this request.
    public final Bundle parcel = new Bundle();
}
