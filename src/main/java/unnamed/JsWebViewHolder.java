/*
 * Session publisher that owns a JavaScript-enabled WebView. start calls the parent's start and
 * then loads the base URL and injects each configured script under its variable name. A session
 * start is published together with a JSON object built from the session's script resources. finish
 * detaches the view and destroys it later through a Handler, using lastLoadTime to give a recently
 * loaded page time to run.
 */
package unnamed;

import android.os.Handler;
import android.webkit.WebView;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class JsWebViewHolder extends SessionStatePublisher {
  public final String baseUrl;
  public Map<String, ScriptResource> jsInterfaces;
  public WebView webView;
  public Long lastLoadTime = null;

  public JsWebViewHolder(Map<String, ScriptResource> jsInterfaces, String baseUrl) {
    this.jsInterfaces = jsInterfaces;
    this.baseUrl = baseUrl;
  }

  @Override
  public void start() {
    super.start();
    loadWebView();
  }

  @Override
  public void onSessionStart(SessionPartner vendor, SessionContext metadata) {
    JSONObject scriptVar = new JSONObject();

    Map<String, ScriptResource> resources = metadata.getScriptResources();
    // Copies each script resource into scriptVar under its own key before the object is published
    // with the vendor and metadata.
    for (String moatObject : resources.keySet()) {
      ScriptResource scriptData = resources.get(moatObject);
      ServiceModule.put(scriptVar, moatObject, scriptData);
    }

    publishSessionStart(vendor, metadata, scriptVar);
  }

  @Override
  public void finish() {
    super.finish();
    // Destroy the web view after at least two seconds, or four seconds after it was loaded
    final long delayTime = Math.max(4000 - (lastLoadTime == null ? 4000 : TimeUnit.MILLISECONDS.convert(NanoClock.now() - lastLoadTime, TimeUnit.NANOSECONDS)), 2000);
    // The no-argument Handler binds to the calling thread's Looper, so finish must be called on a
    // thread that has one.
    new Handler().postDelayed(new Runnable() {
      // Captures the current view, so the field can be nulled at once while the delayed task still
      // destroys this instance.
      private final WebView webView = JsWebViewHolder.this.webView;

      @Override public void run() {
        webView.destroy();
      }
    }, delayTime);
    webView = null;
  }

  public void loadWebView() {
    webView = new WebView(AppContextHolder.getInstance().getContext());
    webView.getSettings().setJavaScriptEnabled(true);
    setWebView(webView);
    WebViewBridge.getInstance().load(webView, baseUrl);
    for (String variableName : jsInterfaces.keySet()) {
      String url = jsInterfaces.get(variableName).getUrl().toExternalForm();
      WebViewBridge.getInstance().injectScript(webView, url, variableName);
    }
    // Taken after all scripts are injected, so the finish delay counts from the end of the load
    // setup.
    lastLoadTime = NanoClock.now();
  }
}
