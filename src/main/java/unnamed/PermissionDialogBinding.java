/*
 * Data-binding class for the fragment_permission_dialog layout. It holds the title, subtitle, icon
 * and action views, plus an Attributes variable that the concrete subclass binds into those views.
 * Callers get an instance through one of the inflate methods rather than the constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.common.util.dialog.Attributes;
import com.braroto.moves.R;

public abstract class PermissionDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    /**
     * Bindable variable, written through setAttributes; it is null until a value is set.
     */
    @Bindable
    public Attributes mAttributes;

    /**
     * The view arguments arrive in the order action, subtitle, icon, title, which differs from the
     * field order. Each is assigned to its field by name.
     */
    public PermissionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView actionView, TextView subtitleView, ImageView iconView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionView = actionView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    @NonNull
    public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as calling the four-argument overload with DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it. With
        // attachToRoot true, the inflated view is also added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_permission_dialog, root, attachToRoot, component);
    }

    public abstract void setAttributes(@Nullable Attributes attributes);
}
