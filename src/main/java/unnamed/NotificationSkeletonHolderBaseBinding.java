package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.faltenreich.skeletonlayout.SkeletonLayout;

/** Binding base of notification_skeleton_holder (generated form): a skeleton row with its section view. */
public abstract class NotificationSkeletonHolderBaseBinding extends ViewDataBinding {
    @NonNull
    public final View section;

    @NonNull
    public final SkeletonLayout skeletonLayout;

    public NotificationSkeletonHolderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View section, SkeletonLayout skeletonLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.section = section;
        this.skeletonLayout = skeletonLayout;
    }
}
