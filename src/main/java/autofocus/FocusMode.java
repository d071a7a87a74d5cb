/*
 * The two focus modes, AUTO and LOCKED.
 */
package autofocus;

public enum FocusMode {
    AUTO, LOCKED
}
