/*
 * Holds the views of the notification-permission layout as final fields and inflates or binds that
 * layout through ViewDataBinding. Each static method ends in inflateInternal or bind with the
 * default binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Data-binding base of layout view_notification_permission (the generated abstract binding that RequestPermissionBinding implements). */
public abstract class PermissionBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView image;

    @NonNull
    public final android.widget.Button requestPermissionButton;

    @NonNull
    public final android.widget.TextView title1;

    /**
     * title2 and titleText are ConstraintLayout containers, not text views.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout title2;

    @NonNull
    public final android.widget.TextView title2Content;

    @NonNull
    public final android.widget.TextView title3;

    @NonNull
    public final android.widget.TextView titleHighlighted;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout titleText;

    /**
     * The views are passed by position and several share the TextView type, so passing them in
     * another order would wire the wrong views without a compile error. _localFieldCount goes
     * straight to ViewDataBinding.
     */
    protected PermissionBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView image, android.widget.Button requestPermissionButton, android.widget.TextView title1, androidx.constraintlayout.widget.ConstraintLayout title2, android.widget.TextView title2Content, android.widget.TextView title3, android.widget.TextView titleHighlighted, androidx.constraintlayout.widget.ConstraintLayout titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.requestPermissionButton = requestPermissionButton;
        this.title1 = title1;
        this.title2 = title2;
        this.title2Content = title2Content;
        this.title3 = title3;
        this.titleHighlighted = titleHighlighted;
        this.titleText = titleText;
    }

    /**
     * Uses whatever component DataBindingUtil.setDefaultComponent last installed, which may be
     * null.
     */
    @NonNull
    public static PermissionBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PermissionBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated root is added to root; when it is false, root
        // only supplies layout parameters.
        return ViewDataBinding.<PermissionBindingBase>inflateInternal(inflater, com.braroto.moves.R.layout.view_notification_permission, root, attachToRoot, component);
    }

    @NonNull
    public static PermissionBindingBase inflate(@NonNull LayoutInflater inflater) {
        // There is no parent, so the layout's root layout parameters are not applied until the
        // view is added somewhere.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static PermissionBindingBase bind(@NonNull View view) {
        // The cast relies on view being the root of this layout.
        return (PermissionBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.view_notification_permission);
    }
}
