package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The WebViewClient of the app's ad web views, told which web view it serves. */
public class BaseWebViewClient extends WebViewClient {
    protected WebView webView;

    public void setCallback(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }
}
