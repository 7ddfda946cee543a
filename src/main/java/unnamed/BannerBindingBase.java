/*
 * Holds the views of the list_item_banner layout, a rolling banner view inside a ConstraintLayout
 * root, for a binding class that extends it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout, and the shorter forms pass DataBindingUtil's
 * default component. bind looks up the binding of a view already inflated from the same layout.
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
import com.braroto.cashstagram.ui.widget.RollingBannerView;

/** Data-binding base of layout list_item_banner (the generated abstract binding that RollingBannerBinding implements). */
public abstract class BannerBindingBase extends ViewDataBinding {
    @NonNull
    public final com.braroto.cashstagram.ui.widget.RollingBannerView bannerView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The implementing class finds the views and passes them in; _localFieldCount is handed to
     * ViewDataBinding unchanged.
     */
    protected BannerBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.braroto.cashstagram.ui.widget.RollingBannerView bannerView, androidx.constraintlayout.widget.ConstraintLayout mboundView0) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
        this.mboundView0 = mboundView0;
    }

    @NonNull
    public static BannerBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BannerBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BannerBindingBase>inflateInternal(inflater, com.braroto.moves.R.layout.list_item_banner, root, attachToRoot, component);
    }

    @NonNull
    public static BannerBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attaching, so the caller must add the returned
        // root to a view hierarchy itself.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static BannerBindingBase bind(@NonNull View view) {
        // Throws ClassCastException if the binding found for the view is not a BannerBindingBase.
        return (BannerBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.list_item_banner);
    }
}
