/*
 * Wraps an integer kind fixed at construction.
 */
package analytics;

// Which listener callback an event stands for.
public class EventAction {
    public final int kind;

    public EventAction(int kind) {
        this.kind = kind;
    }
}
