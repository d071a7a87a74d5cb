/*
 * Converts a Bundle into a JSONObject, recursing into nested Bundles.
 */
package adsclient;

import android.os.Bundle;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientUtil {
    public JSONObject toJson(Bundle bundle) throws JSONException {
        JSONObject json = new JSONObject();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Other values go through JSONObject.wrap, which turns collections, arrays and maps
            // into JSON types and gives null for values it cannot wrap. Putting null removes the
            // key.
            json.put(key, value instanceof Bundle ? toJson((Bundle) value) : JSONObject.wrap(value));
        }
        return json;
    }
}
