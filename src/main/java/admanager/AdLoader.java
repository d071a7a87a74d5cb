/*
 * Hands a request's Bundle to the loader through its one load method.
 */
package admanager;

import android.os.Bundle;

// The remote ad loader.
public interface AdLoader {
    void load(Bundle parcel);
}
