/*
 * Writes ad messages to the Android log under the single tag "Ads" at info, warning and error
 * levels; the last two also take a throwable.
 */
package adslog;

import android.util.Log;

public class AdsLog {
    public static final String TAG = "Ads";

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
