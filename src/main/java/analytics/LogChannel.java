/*
 * Every message is kept in lines with no limit and echoed at the channel's priority, one of the
 * android.util.Log levels.
 */
package analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

// One level of the measurement log: writes each message to android.util.Log and keeps it.
public class LogChannel {
    public final int priority;
    public final List<String> lines = new ArrayList<>();

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        lines.add(message);
        Log.println(priority, "Measurement", message);
    }

    public void logValue(Object value, String message) {
        // Formats the message, a colon, then the value: logValue(3, "Count") logs "Count: 3".
        log(message + ": " + value);
    }
}
