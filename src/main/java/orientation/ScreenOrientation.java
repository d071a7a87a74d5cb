/*
 * The four device orientations: two portrait and two landscape.
 */
package orientation;

public enum ScreenOrientation {
    PORTRAIT_UP, PORTRAIT_DOWN, LANDSCAPE_LEFT, LANDSCAPE_RIGHT
}
