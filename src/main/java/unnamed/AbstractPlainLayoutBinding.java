/*
 * Binds the list_item_alarm_footer layout, which exposes no child views, so an instance holds only
 * the root passed to the super constructor. The static inflate overloads supply the default
 * component and reach inflateInternal; bind wraps a view already inflated from that layout.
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

/** Data-binding base of layout list_item_alarm_footer (the generated abstract binding that PlainLayoutBinding implements). */
public abstract class AbstractPlainLayoutBinding extends ViewDataBinding {
    /**
     * No view fields; the root stays reachable through ViewDataBinding.
     */
    protected AbstractPlainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static AbstractPlainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractPlainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated but called by the other overloads; attachToRoot true adds the view to root.
        return ViewDataBinding.<AbstractPlainLayoutBinding>inflateInternal(inflater, com.braroto.moves.R.layout.list_item_alarm_footer, root, attachToRoot, component);
    }

    @NonNull
    public static AbstractPlainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AbstractPlainLayoutBinding bind(@NonNull View view) {
        // The cast holds only for a view from this layout.
        return (AbstractPlainLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.list_item_alarm_footer);
    }
}
