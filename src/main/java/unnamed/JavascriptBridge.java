package unnamed;

import android.content.Context;
import android.webkit.WebView;

/**
 * Base of the JavaScript interfaces a rendered web view of an ad offers its page
 * (WebViewComponent.registerJavascriptInterface): made with no arguments, then given the context
 * and the web view it serves.
 */
public abstract class JavascriptBridge {
    protected Context context;
    protected WebView webView;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public Context getContext() {
        return context;
    }

    public WebView getWebView() {
        return webView;
    }
}
