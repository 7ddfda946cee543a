package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import com.braroto.common.widget.ClipPathConstraintLayout;
import com.braroto.common.widget.ClipPathImageView;

/** Data-binding base of layout notification_holder (the generated abstract binding that ExpandableItemBinding implements). */
public abstract class AbstractExpandableItemBinding extends ViewDataBinding {
    @NonNull
    public final com.braroto.common.widget.ClipPathConstraintLayout contentContainer;

    @NonNull
    public final android.widget.TextView date;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout delete;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineStart;

    @NonNull
    public final com.braroto.common.widget.ClipPathImageView icon;

    @NonNull
    public final com.braroto.common.widget.ClipPathImageView iconMask;

    @NonNull
    public final com.braroto.common.widget.ClipPathImageView largeIcon;

    @NonNull
    public final com.braroto.common.widget.ClipPathConstraintLayout smallIconContainer;

    @NonNull
    public final android.widget.TextView mboundView2;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout textContainer;

    @NonNull
    public final android.widget.TextView mboundView3;

    @NonNull
    public final android.widget.TextView mboundView1;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout toggle;

    @NonNull
    public final android.widget.TextView toggleCollpase;

    @NonNull
    public final android.widget.TextView toggleExpand;

    @NonNull
    public final android.view.View toggleIcon;

    protected AbstractExpandableItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.braroto.common.widget.ClipPathConstraintLayout contentContainer, android.widget.TextView date, androidx.constraintlayout.widget.ConstraintLayout delete, androidx.constraintlayout.widget.Guideline guidelineStart, com.braroto.common.widget.ClipPathImageView icon, com.braroto.common.widget.ClipPathImageView iconMask, com.braroto.common.widget.ClipPathImageView largeIcon, com.braroto.common.widget.ClipPathConstraintLayout smallIconContainer, android.widget.TextView mboundView2, androidx.constraintlayout.widget.ConstraintLayout textContainer, android.widget.TextView mboundView3, android.widget.TextView mboundView1, androidx.constraintlayout.widget.ConstraintLayout toggle, android.widget.TextView toggleCollpase, android.widget.TextView toggleExpand, android.view.View toggleIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.date = date;
        this.delete = delete;
        this.guidelineStart = guidelineStart;
        this.icon = icon;
        this.iconMask = iconMask;
        this.largeIcon = largeIcon;
        this.smallIconContainer = smallIconContainer;
        this.mboundView2 = mboundView2;
        this.textContainer = textContainer;
        this.mboundView3 = mboundView3;
        this.mboundView1 = mboundView1;
        this.toggle = toggle;
        this.toggleCollpase = toggleCollpase;
        this.toggleExpand = toggleExpand;
        this.toggleIcon = toggleIcon;
    }

    public abstract void setEntity(@Nullable NotificationEntity Entity);

    @NonNull
    public static AbstractExpandableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractExpandableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AbstractExpandableItemBinding>inflateInternal(inflater, com.braroto.moves.R.layout.notification_holder, root, attachToRoot, component);
    }

    @NonNull
    public static AbstractExpandableItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AbstractExpandableItemBinding bind(@NonNull View view) {
        return (AbstractExpandableItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.notification_holder);
    }
}
