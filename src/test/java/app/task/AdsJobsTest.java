/*
 * Checks the ads jobs that TaskRunner picks by the int kind passed with a target and a payload: 3
 * loads an ad, 4 finishes initialization, 25 initializes, 15 reads stored preferences, 19 writes a
 * disk cache entry and 20 runs JavaScript. The MobileAdsManager singleton and the AdsRuntime error
 * reporter are shared static state, so setUp resets them before every test. Without the reset, one
 * test's initialized flag or queued listeners would change how the next test's kind 25 behaves.
 * Reports land in a list, and listener calls are counted by a semaphore so that work finished on
 * another thread can be awaited.
 */
package app.task;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import admanager.*;
import adprefs.AdPreferences;
import adsclient.*;
import adsruntime.AdsRuntime;
import android.content.Context;
import android.util.Base64;
import android.webkit.WebView;
import com.google.android.gms.internal.ads.*;
import initialization.*;
import java.io.ByteArrayInputStream;
import java.util.*;
import java.util.concurrent.*;
import java.util.zip.GZIPInputStream;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import signals.*;

@RunWith(RobolectricTestRunner.class)
public class AdsJobsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Each report adds two entries, the label and then the exception, so one failure gives a list
     * of size two.
     */
    private final List<Object> reported = new ArrayList<>();
    private final List<InitStatus> told = new ArrayList<>();
    /**
     * Released once for each status a listener is told; the tests wait on permits rather than
     * polling the list.
     */
    private final Semaphore toldCount = new Semaphore(0);
    private final InitListener listener = s -> { told.add(s); toldCount.release(); };

    @Before
    public void setUp() {
        // Swaps in a reporter that records into the list instead of reporting anywhere else.
        AdsRuntime.INSTANCE.errorReporter = (label, e) -> { reported.add(label); reported.add(e); };
        // Clears the flags, the listener queue and the manager so every test starts uninitialized
        // with nothing waiting.
        MobileAdsManager sdk = MobileAdsManager.getInstance();
        sdk.initializing = false;
        sdk.initialized = false;
        sdk.listeners.clear();
        sdk.manager = null;
    }

    @Test
    public void loadAdHandsParcelToLoaderAndReportsIllegalState() {
        ManagerAdView view = new ManagerAdView(ctx);
        ManagerAdRequest request = new ManagerAdRequest();
        // Kind 3 should pass request.parcel to view.loader; a new view's loader is a
        // LocalAdLoader, which keeps what it is given.
        new TaskRunner(view, 3, request).run();
        assertEquals(List.of(request.parcel), ((LocalAdLoader) view.loader).loaded);

        IllegalStateException boom = new IllegalStateException();
        // A loader that throws must not escape run; the exception is expected in the reporter
        // under the "AdManagerAdView.loadAd" label.
        view.loader = parcel -> { throw boom; };
        new TaskRunner(view, 3, request).run();
        assertEquals(List.of("AdManagerAdView.loadAd", boom), reported);
    }

    @Test
    public void completeInitializationTellsWaitingListeners() {
        // Uses its own instance, so the singleton and setUp play no part in this check.
        MobileAdsManager sdk = new MobileAdsManager();
        sdk.initializing = true;
        sdk.listeners.add(listener);
        new TaskRunner(sdk, 4, ctx).run();
        assertTrue(sdk.initialized);
        assertEquals(List.of(InitStatus.READY), told);
        assertTrue(sdk.listeners.isEmpty());
    }

    @Test
    public void initializeAdsTellsListenersNowOrWhenDone() throws Exception {
        MobileAdsManager sdk = MobileAdsManager.getInstance();
        // Both flags start false, so initialization ends before run returns; the manager it
        // creates registers a listener whose owner is the singleton.
        new TaskRunner(ctx, 25, listener).run(); // flags off: completes on this thread
        assertTrue(sdk.initialized);
        assertSame(sdk, ((LocalSettingManager) sdk.manager).listener.owner);
        // Already initialized, so the listener is told READY at once and is not queued; told now
        // holds two READY.
        new TaskRunner(ctx, 25, listener).run(); // after: told at once
        assertEquals(List.of(InitStatus.READY, InitStatus.READY), told);

        // Resets the singleton but not told or toldCount, so two permits are already released at
        // this point.
        setUp();
        InitFlags.backgroundThread.value = AdsFlags.offThreadInit.value = true;
        try {
            // Holding the lock keeps the background completion from finishing, so both listeners
            // are still queued when the list is checked.
            synchronized (sdk.managerLock) { // the background kind 4 waits for it
                new TaskRunner(ctx, 25, listener).run();
                new TaskRunner(ctx, 25, listener).run();
                assertEquals(List.of(listener, listener), sdk.listeners);
            }
            // Four permits: the two from the synchronous runs above plus two when the background
            // completion tells the queued listeners.
            assertTrue(toldCount.tryAcquire(4, 5, TimeUnit.SECONDS));
        } finally {
            // The flags are static, so they are restored even on failure to keep them out of other
            // tests.
            InitFlags.backgroundThread.value = AdsFlags.offThreadInit.value = false;
        }

        setUp();
        // A null context throws, yet the listener was already queued, as the next check shows.
        assertThrows(IllegalArgumentException.class, () -> new TaskRunner(null, 25, listener).run());
        assertEquals(List.of(listener), sdk.listeners);
    }

    @Test
    public void loadAdPreferencesReadsStoredKeysAndKeepsOthers() {
        // Fills the "admob" file (mode 0 is private); native_advanced_settings holds JSON that
        // does not parse.
        ctx.getSharedPreferences("admob", 0).edit().putBoolean("use_https", false)
                .putInt("version_code", 7)
                .putLong("app_settings_last_update_ms", 5L).putStringSet("never_pool_slots", Set.of("s"))
                .putString("native_advanced_settings", "{bad").commit();
        AdPreferences prefs = new AdPreferences();
        // No stored key matches this field, so kind 15 must leave it as it is.
        prefs.displayCutout = "kept";
        // Kept by reference so it can be shown that the malformed stored JSON did not replace it.
        JSONObject nativeSettings = prefs.nativeAdvancedSettings;
        new TaskRunner(prefs, 15, ctx).run();
        assertFalse(prefs.useHttps);
        assertEquals(7, prefs.versionCode);
        assertEquals(5L, prefs.appSettings.lastUpdateMs);
        assertEquals(Set.of("s"), prefs.neverPoolSlots);
        assertEquals("kept", prefs.displayCutout);
        assertSame(nativeSettings, prefs.nativeAdvancedSettings);
        // A count of zero on the loaded latch marks a load that finished.
        assertEquals(0, prefs.loaded.getCount());

        // A stored value of the wrong type is reported; loading does not finish.
        ctx.getSharedPreferences("admob", 0).edit().putString("version_code", "x").commit();
        // Reading version_code as an int fails because the stored value is a string, so the latch
        // stays at 1.
        AdPreferences broken = new AdPreferences();
        new TaskRunner(broken, 15, ctx).run();
        assertEquals("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread", reported.get(0));
        assertEquals(1, broken.loaded.getCount());
    }

    @Test
    public void diskCacheWriteStoresEntryUnderKeyOnly() throws Exception {
        DiskCachingManager manager = new DiskCachingManager();
        manager.store = new CacheStore(ctx);
        CacheWriteRequest request = new CacheWriteRequest();
        request.manager = manager;
        request.key = "k";
        SignalBundle bundle = new SignalBundle();
        bundle.params = "p";
        bundle.signals.putInt("n", 1);
        bundle.response = "resp";
        // Kind 19 writes one JSON entry under the key: "sr" with the params and signal map, "rs"
        // with the compressed response, and "ts_ms".
        new TaskRunner(request, 19, bundle).run();
        JSONObject entry = new JSONObject(manager.store.prefs.getString("k", null));
        JSONObject sr = entry.getJSONObject("sr");
        assertEquals("p", sr.getString("params"));
        assertEquals(1, sr.getJSONObject("signal_dictionary").getInt("n"));
        // Undoes the encoding step by step: URL-safe Base64, then UTF-8 text whose chars each
        // carry one byte (ISO-8859-1 maps them back), then gzip.
        byte[] gz = new String(Base64.decode(entry.getString("rs"), Base64.URL_SAFE), UTF_8).getBytes(ISO_8859_1);
        assertEquals("resp", new String(new GZIPInputStream(new ByteArrayInputStream(gz)).readAllBytes(), UTF_8));
        assertTrue(entry.getLong("ts_ms") > 0);

        // An empty key and then a disabled manager each write nothing, so "k" stays the only
        // stored key.
        request.key = "";
        new TaskRunner(request, 19, bundle).run();
        request.key = "k2";
        manager.enabled = false;
        new TaskRunner(request, 19, bundle).run();
        assertEquals(Set.of("k"), manager.store.prefs.getAll().keySet());
    }

    @Test
    public void evaluateJavascriptRunsOnTheWebView() {
        JsBridge bridge = new JsBridge();
        bridge.view = new WebViewHolder();
        bridge.view.webView = new WebView(ctx);
        new TaskRunner(bridge, 20, "go()").run();
        // Robolectric's shadow records the last script passed to evaluateJavascript.
        assertEquals("go()", shadowOf(bridge.view.webView).getLastEvaluatedJavascript());
    }
}
