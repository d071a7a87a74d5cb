/*
 * A single-method check interface; an implementation signals failure by throwing.
 */
package compute;

// A check that throws when it does not hold.
public interface Verifier {
    void verify();
}
