/*
 * Shared executors. background creates threads as needed and reuses idle ones; secondary runs its
 * tasks one at a time in submission order.
 */
package adslog;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AdExecutors {
    public static final Executor background = Executors.newCachedThreadPool();
    public static final Executor secondary = Executors.newSingleThreadExecutor();
}
