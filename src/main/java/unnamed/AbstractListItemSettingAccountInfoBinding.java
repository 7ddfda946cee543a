/*
 * Holds two TextViews of the list_item_setting_account_info layout and offers factories to inflate
 * that layout or bind an inflated view. The short inflate overloads supply the default binding
 * component and route through the four-argument form to inflateInternal.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


/** Data-binding base of layout list_item_setting_account_info (the generated abstract binding that ListItemSettingAccountInfoBinding implements). */
public abstract class AbstractListItemSettingAccountInfoBinding extends ViewDataBinding {
    /**
     * Both fields are TextViews, so swapping their constructor arguments compiles yet binds the
     * wrong views.
     */
    @NonNull
    public final android.widget.TextView mboundView2;

    @NonNull
    public final android.widget.TextView mboundView1;

    /**
     * Assigns each view once; fields stay final and non-null.
     */
    protected AbstractListItemSettingAccountInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView mboundView2, android.widget.TextView mboundView1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mboundView2 = mboundView2;
        this.mboundView1 = mboundView1;
    }

    @NonNull
    public static AbstractListItemSettingAccountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractListItemSettingAccountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated but the shared path of every inflate overload; attachToRoot true adds the
        // view to root.
        return ViewDataBinding.<AbstractListItemSettingAccountInfoBinding>inflateInternal(inflater, com.braroto.moves.R.layout.list_item_setting_account_info, root, attachToRoot, component);
    }

    @NonNull
    public static AbstractListItemSettingAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AbstractListItemSettingAccountInfoBinding bind(@NonNull View view) {
        // Casts the binding found for the view under this layout id; a view from another layout
        // does not fit.
        return (AbstractListItemSettingAccountInfoBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.list_item_setting_account_info);
    }
}
