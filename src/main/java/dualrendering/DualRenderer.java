/*
 * A Renderer extended with texture names for the two camera inputs.
 */
package dualrendering;

// A renderer with a primary and a secondary input texture.
public class DualRenderer extends rendering.Renderer {
    public int primaryTextureName;
    public int secondaryTextureName;
}
