/*
 * Holds ad preference values in public fields with defaults, along with the SharedPreferences and
 * editor they are read from and written to. Code that reads the fields can wait on the loaded
 * latch, which onPreferencesLoaded releases. lock is a shared monitor for callers to synchronize
 * on.
 */
package adprefs;

import android.content.SharedPreferences;
import com.google.android.gms.internal.ads.AppSettings;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import org.json.JSONObject;

public class AdPreferences {
    public final Object lock = new Object();
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    // Counted down once the preferences are read.
    public final CountDownLatch loaded = new CountDownLatch(1);

    public boolean useHttps = true;
    public boolean contentUrlOptedOut;
    public String contentUrlHashes = "";
    public boolean gadIdless;
    public boolean contentVerticalOptedOut;
    public String contentVerticalHashes = "";
    public int versionCode;
    public AppSettings appSettings = new AppSettings("", 0L);
    public long appLastBackgroundTimeMs;
    public int requestInSessionCount;
    public long firstAdRequestTimeMs;
    public Set<String> neverPoolSlots = new HashSet<>();
    public String displayCutout = "";
    public int appMeasurementNpa;
    public int sdAppMeasureNpa;
    public long sdAppMeasureNpaTs;
    public String inspectorInfo = "";
    public boolean linkedDevice;
    public String linkedAdUnit = "";
    public String inspectorUiStorage = "";
    public String tcString = "";
    public int hasConsentForCookies;
    public JSONObject nativeAdvancedSettings = new JSONObject();

    public void onPreferencesLoaded() {
        // The latch starts at 1, so the first call brings it to zero and every current and later
        // await returns at once. Later calls leave it at zero.
        loaded.countDown();
    }
}
