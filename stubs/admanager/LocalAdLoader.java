// Stand-in for the ads service's remote ad loader, which is not rebuilt: keeps what it is asked to load.
package admanager;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public class LocalAdLoader implements AdLoader {
    public final List<Bundle> loaded = new ArrayList<>();

    @Override
    public void load(Bundle parcel) {
        // Records only; nothing is sent.
        loaded.add(parcel);
    }
}
