// Stand-in for androidx.work.ListenableWorker: the base class of a worker, with its id and foreground flag.
package androidx.work;

import java.util.UUID;

public abstract class ListenableWorker {
    private final UUID id;
    private volatile boolean runInForeground;

    /**
     * Built from a UUID alone, unlike androidx.work, whose constructor takes a Context and
     * WorkerParameters.
     */
    public ListenableWorker(UUID id) {
        this.id = id;
    }

    public UUID getId() {
        return id;
    }

    public void setRunInForeground(boolean runInForeground) {
        this.runInForeground = runInForeground;
    }
}
