/*
 * One link in a singly linked chain of values: next points to the following holder, and kind and
 * omitNull are fixed for each link.
 */
package tostring;

// One value in a ToStringBuilder chain.
public class ValueHolder {
    public final int kind;
    // Leave the value out of the string when it is null.
    public final boolean omitNull;
    public ValueHolder next;
    public Object value;

    public ValueHolder(int kind, boolean omitNull) {
        this.kind = kind;
        this.omitNull = omitNull;
    }
}
