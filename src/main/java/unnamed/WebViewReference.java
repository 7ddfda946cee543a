/*
 * Holds a WebView only weakly, so this reference doesn't keep the view alive.
 */
package unnamed;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewReference extends WeakReference<WebView>
{
    public WebViewReference(final WebView webView) {
		super(webView);
	}
}
