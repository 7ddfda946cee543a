/*
 * Data binding class for a screen with a HeaderView above a QuatavoWebView. Both views come in
 * through the constructor, and the static inflate methods build the layout and return the binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatavo.ui.webview.QuatavoWebView;
import com.braroto.common.widget.HeaderView;
import com.braroto.moves.R;

/**
 * Binding for quatavo_web_view_activity, with a header and a web view.
 */
public abstract class WebViewActivityBinding extends ViewDataBinding {

  @NonNull
  public final HeaderView header;

  @NonNull
  public final QuatavoWebView webView;

  public WebViewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderView header, QuatavoWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.webView = webView;
  }

  @NonNull
  public static WebViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes on DataBindingUtil's default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToParent false leave the inflated root unattached, so the caller
    // must add binding.getRoot() to its window or parent.
    return ViewDataBinding.<WebViewActivityBinding>inflateInternal(inflater, R.layout.quatavo_web_view_activity, null, false, component);
  }
}
