/*
 * Gathers what moving a worker into the foreground needs: the worker and its spec, the updater, a
 * context, and the future to complete.
 */
package foreground;

import android.content.Context;

import androidx.work.ListenableWorker;

import futures.SettableResult;
import workmodel.WorkDefinition;

/** What TaskRunner kind 21 needs to move a worker into the foreground. */
public class ForegroundRunner {
    public static final String TAG = "WM-ForegroundRunner";
    public SettableResult future;
    public ListenableWorker worker;
    public WorkDefinition spec;
    public ForegroundUpdater updater;
    public Context context;
}
