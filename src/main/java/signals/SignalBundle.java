/*
 * Groups the request params, the collected signals in a Bundle, and the response string.
 */
package signals;

import android.os.Bundle;

public class SignalBundle {
    public String params;
    public Bundle signals = new Bundle();
    public String response;
}
