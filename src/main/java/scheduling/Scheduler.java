/*
 * Takes a whole array of work specs in one call.
 */
package scheduling;

import workmodel.WorkDefinition;

/** A scheduler backend, handed in by the host. */
public interface Scheduler {
    void schedule(WorkDefinition[] specs);
}
