/*
 * A plain HashMap, so keys need consistent equals and hashCode, and access is not synchronized.
 */
package tracks;

import java.util.HashMap;
import java.util.Map;

import loading.MediaLoader;

// Keeps the loader of each track request, by the request's key.
public class LoaderOwner {
    public final Map<Object, MediaLoader> loaders = new HashMap<>();
}
