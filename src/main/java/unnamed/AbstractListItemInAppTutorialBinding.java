/*
 * Holds the two views of the list_item_in_app_tutorial layout and offers static factories that
 * inflate the layout or bind an already inflated view. Every inflate overload ends in
 * inflateInternal with this layout's id and the default component unless one is passed.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


/** Data-binding base of layout list_item_in_app_tutorial (the generated abstract binding that ListItemInAppTutorialBinding implements). */
public abstract class AbstractListItemInAppTutorialBinding extends ViewDataBinding {
    /**
     * A LinearLayout, set once in the constructor.
     */
    @NonNull
    public final android.widget.LinearLayout backgroundView;

    @NonNull
    public final android.widget.ImageView inAppTutorialImageView;

    /**
     * Parameters follow field order; both views reach final fields.
     */
    protected AbstractListItemInAppTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout backgroundView, android.widget.ImageView inAppTutorialImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.inAppTutorialImageView = inAppTutorialImageView;
    }

    @NonNull
    public static AbstractListItemInAppTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractListItemInAppTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated but still the path of the other overloads; attachToRoot true adds the result
        // to root.
        return ViewDataBinding.<AbstractListItemInAppTutorialBinding>inflateInternal(inflater, com.braroto.moves.R.layout.list_item_in_app_tutorial, root, attachToRoot, component);
    }

    @NonNull
    public static AbstractListItemInAppTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, not attached; the caller adds the root.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AbstractListItemInAppTutorialBinding bind(@NonNull View view) {
        // Valid only for a view inflated from this layout.
        return (AbstractListItemInAppTutorialBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.list_item_in_app_tutorial);
    }
}
