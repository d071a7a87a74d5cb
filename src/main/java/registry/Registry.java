/*
 * A process-wide lookup of sessions by name, held in a static map.
 */
package registry;

import java.util.HashMap;

import sessions.CompatSession;

public class Registry {
    // Sessions by name.
    public static final HashMap<String, CompatSession> entries = new HashMap<>();
}
