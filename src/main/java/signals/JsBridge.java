/*
 * Holds a reference to one WebViewHolder.
 */
package signals;

public class JsBridge {
    public WebViewHolder view;
}
