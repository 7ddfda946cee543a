/*
 * Abstract binding for the list_item_coupons_banner layout with one variable, a label, whose
 * setter a concrete subclass implements. It has no view fields. The static inflate overloads all
 * end in the four-argument one, which inflates the layout through ViewDataBinding.inflateInternal,
 * and bind wraps a view already inflated from that layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

/** Data-binding base of layout list_item_coupons_banner (the generated abstract binding that ItemImageBinding implements). */
public abstract class ItemImageLayoutBinding extends ViewDataBinding {
    protected ItemImageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Abstract, so the subclass decides how the label reaches the views and when it rebinds.
     */
    public abstract void setLabel(@Nullable String Label);

    @NonNull
    public static ItemImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemImageLayoutBinding>inflateInternal(inflater, com.braroto.moves.R.layout.list_item_coupons_banner, root, attachToRoot, component);
    }

    @NonNull
    public static ItemImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root is not attached to anything.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ItemImageLayoutBinding bind(@NonNull View view) {
        // The cast holds only for a view inflated from list_item_coupons_banner.
        return (ItemImageLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.list_item_coupons_banner);
    }
}
