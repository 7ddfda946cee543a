/*
 * Abstract binding of the web_view_fragment layout that holds its QuatavoWebView. Each inflate
 * overload falls through to the deprecated four-argument one, which has ViewDataBinding inflate
 * the layout and create the concrete binding for it, using the default component when none is
 * given.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.quatavo.ui.webview.QuatavoWebView;

/** Data-binding base of layout web_view_fragment (the generated abstract binding that WebViewBindingImpl implements). */
public abstract class WebViewBinding extends ViewDataBinding {
    @NonNull
    public final com.quatavo.ui.webview.QuatavoWebView webView;

    /**
     * The subclass passes in the web view it found in the layout, and _localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quatavo.ui.webview.QuatavoWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WebViewBinding>inflateInternal(inflater, com.braroto.moves.R.layout.web_view_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view is inflated detached and gets no layout params from a parent.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static WebViewBinding bind(@NonNull View view) {
        // Casts whatever binding data binding returns for this view and the web_view_fragment
        // layout id.
        return (WebViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.web_view_fragment);
    }
}
