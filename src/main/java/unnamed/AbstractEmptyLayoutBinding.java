/*
 * Binding for a layout with no view fields and no variables. It only wraps the inflated root,
 * which is reached through ViewDataBinding's getRoot. The static methods inflate the layout or
 * bind an inflated view using the default component.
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

/** Data-binding base of layout activity_home (the generated abstract binding that EmptyLayoutBinding implements). */
public abstract class AbstractEmptyLayoutBinding extends ViewDataBinding {
    /**
     * Passes the component, root and field count straight to ViewDataBinding, since there are no
     * views to store.
     */
    protected AbstractEmptyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static AbstractEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout id and returns its binding, typed here to this
        // class.
        return ViewDataBinding.<AbstractEmptyLayoutBinding>inflateInternal(inflater, com.braroto.moves.R.layout.activity_home, root, attachToRoot, component);
    }

    @NonNull
    public static AbstractEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AbstractEmptyLayoutBinding bind(@NonNull View view) {
        // The cast holds only for a view inflated from this same layout.
        return (AbstractEmptyLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.activity_home);
    }
}
