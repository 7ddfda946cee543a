/*
 * Abstract binding of notification_skeleton_holder that holds a section View and a SkeletonLayout,
 * both passed in by a subclass through the protected constructor. inflate and bind go through
 * DataBindingUtil and ViewDataBinding.inflateInternal, which pick the concrete binding for the
 * layout, and the result is returned as this base type. The one- and three-argument inflate
 * methods supply the default binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.faltenreich.skeletonlayout.SkeletonLayout;

/** Data-binding base of layout notification_skeleton_holder (the generated abstract binding that NotificationSkeletonHolderBinding implements). */
public abstract class NotificationSkeletonHolderBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View section;

    @NonNull
    public final com.faltenreich.skeletonlayout.SkeletonLayout skeletonLayout;

    protected NotificationSkeletonHolderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View section, com.faltenreich.skeletonlayout.SkeletonLayout skeletonLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.section = section;
        this.skeletonLayout = skeletonLayout;
    }

    @NonNull
    public static NotificationSkeletonHolderBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NotificationSkeletonHolderBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is passed through, so when it is true the inflater itself adds the layout
        // to root.
        return ViewDataBinding.<NotificationSkeletonHolderBaseBinding>inflateInternal(inflater, com.braroto.moves.R.layout.notification_skeleton_holder, root, attachToRoot, component);
    }

    @NonNull
    public static NotificationSkeletonHolderBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static NotificationSkeletonHolderBaseBinding bind(@NonNull View view) {
        // Looks up the binding for this layout id with the default component, then casts it to
        // this base type.
        return (NotificationSkeletonHolderBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.notification_skeleton_holder);
    }
}
