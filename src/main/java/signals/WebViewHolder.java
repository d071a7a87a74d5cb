/*
 * Mutable holder for one WebView, null until it is set.
 */
package signals;

import android.webkit.WebView;

public class WebViewHolder {
    public WebView webView;
}
