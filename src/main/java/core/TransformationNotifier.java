/*
 * Bundles a callback with one info, so that the delivery can be posted to any executor as a
 * Runnable.
 */
package core;

import callbacks.TransformationCallback;

// Hands one transformation info to the callback.
public class TransformationNotifier implements Runnable {
    public final TransformationCallback callback;
    public final TransformationInfo info;

    public TransformationNotifier(TransformationCallback callback, TransformationInfo info, int kind) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void run() {
        // Runs on whichever thread executes it.
        callback.onTransformationInfo(info);
    }
}
