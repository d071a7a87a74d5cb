/*
 * Holds the focus mode, null until a caller sets one.
 */
package autofocus;

public class AutoFocusFeature {
    public FocusMode mode;
}
