/*
 * Builds a one-line description from a linked list of ValueHolder nodes; tail marks where the next
 * holder is appended.
 */
package app.task;

import tostring.ValueHolder;

// Gives ClassName{value, ...} from the chain of holders after head.
public class ToStringBuilder {
    public final String className;
    /**
     * head is a placeholder that is never printed; output starts at head.next.
     */
    public final ValueHolder head = new ValueHolder(0, false);
    public ValueHolder tail = head;

    public ToStringBuilder(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(className).append('{');
        String separator = "";
        for (ValueHolder holder = head.next; holder != null; holder = holder.next) {
            // A null value marked omitNull is skipped along with its separator. With values a, an
            // omitted null and b, the result is Name{a, b}.
            if (holder.omitNull && holder.value == null) {
                continue;
            }
            out.append(separator).append(holder.value);
            separator = ", ";
        }
        return out.append('}').toString();
    }
}
