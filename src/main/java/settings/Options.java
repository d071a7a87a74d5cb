/*
 * Holds an immutable integer scale, fixed at construction.
 */
package settings;

public class Options {
    public final int scale;

    public Options(int scale) {
        this.scale = scale;
    }
}
