/*
 * Declares the single WebView of layout activity_purchase_web_view for a concrete binding to fill.
 * The static inflate and bind methods ask ViewDataBinding for the binding registered for that
 * layout id and return it typed as this base.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.webkit.WebView;
import android.widget.LinearLayout;

/** Data-binding base of layout activity_purchase_web_view (the generated abstract binding that ActivityPurchaseWebViewBinding implements). */
public abstract class PurchaseWebViewBindingBase extends ViewDataBinding {
    @NonNull
    public final android.webkit.WebView purchaseWebView;

    /**
     * The local field count is passed through unchanged; the subclass decides it.
     */
    protected PurchaseWebViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.webkit.WebView purchaseWebView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.purchaseWebView = purchaseWebView;
    }

    @NonNull
    public static PurchaseWebViewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PurchaseWebViewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding registered for activity_purchase_web_view, attached to root only
        // when attachToRoot is true.
        return ViewDataBinding.<PurchaseWebViewBindingBase>inflateInternal(inflater, com.braroto.moves.R.layout.activity_purchase_web_view, root, attachToRoot, component);
    }

    @NonNull
    public static PurchaseWebViewBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static PurchaseWebViewBindingBase bind(@NonNull View view) {
        // The cast fails if the view belongs to another layout.
        return (PurchaseWebViewBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.activity_purchase_web_view);
    }
}
