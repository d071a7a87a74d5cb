/*
 * Posts a work item's foreground notification and reports the outcome through a SettableResult.
 * The notification is tagged with the work id string and uses the id from the details, so a later
 * post with the same work and id replaces it.
 */
package components;

import android.app.NotificationManager;
import android.content.Context;

import foreground.ForegroundUpdater;
import futures.SettableResult;
import work.ForegroundDetails;

import java.util.UUID;

/**
 * Runs on the updater's executor: shows the work's foreground notification, tagged with the work
 * id, then completes the completer (or fails it with what went wrong).
 */
public final class ForegroundNotifier implements Runnable {
    public final int kind;
    public final ForegroundUpdater updater;
    public final SettableResult completer;
    public final UUID workId;
    public final ForegroundDetails details;
    public final Context context;

    // flag is not stored
    public ForegroundNotifier(ForegroundUpdater updater, SettableResult completer, UUID workId, ForegroundDetails details, Context context, int kind, boolean flag) {
        this.kind = kind;
        this.updater = updater;
        this.completer = completer;
        this.workId = workId;
        this.details = details;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            // The notification is posted before the completer is set, so a successful result means
            // the manager has already been handed the notification.
            manager.notify(workId.toString(), details.notificationId, details.notification);
            completer.set(null);
        } catch (Throwable ex) {
            completer.setException(ex);
        }
    }
}
