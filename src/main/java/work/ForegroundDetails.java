/*
 * Pairs a notification with its integer id.
 */
package work;

import android.app.Notification;

/** What a worker shows while it runs in the foreground. */
public class ForegroundDetails {
    public int notificationId;
    public Notification notification;
}
