/*
 * Refers to a WebView weakly, letting it be garbage collected.
 */
package unnamed;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WeakWebViewRef extends WeakReference<WebView> {

  public WeakWebViewRef(WebView referent) {
    super(referent);
  }
}
