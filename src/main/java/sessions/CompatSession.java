/*
 * Sessions are found by name in the static Registry map and are disposed at most once. lookup
 * throws IllegalArgumentException for an unknown name, and a second dispose throws
 * IllegalStateException.
 */
package sessions;

import registry.Registry;

public class CompatSession {
    public boolean disposed;

    public static CompatSession lookup(String name) {
        CompatSession session = Registry.entries.get(name);
        if (session == null) {
            throw new IllegalArgumentException("No session named " + name);
        }
        return session;
    }

    // A session is disposed once.
    public void dispose() {
        if (disposed) {
            throw new IllegalStateException("Session already disposed");
        }
        disposed = true;
    }
}
