/*
 * Exposes the views of a row layout as typed final fields and declares setEntity, which the
 * concrete binding implements to take a NotificationEntity. The fields are clip-path containers
 * and images, text views, constraint layouts, a guideline and one plain View. Static inflate and
 * bind methods create the binding from the layout or attach it to an existing view, using
 * DataBindingUtil's default component unless one is passed.
 */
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
    public final android.widget.TextView postTime;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout delete;

    /**
     * A Guideline is a layout-only helper that ConstraintLayout positions other views against. It
     * is not drawn.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineStart;

    @NonNull
    public final com.braroto.common.widget.ClipPathImageView smallIcon;

    @NonNull
    public final com.braroto.common.widget.ClipPathImageView smallIconBackground;

    @NonNull
    public final com.braroto.common.widget.ClipPathImageView largeIcon;

    @NonNull
    public final com.braroto.common.widget.ClipPathConstraintLayout smallIconContainer;

    @NonNull
    public final android.widget.TextView text;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout textContainer;

    @NonNull
    public final android.widget.TextView textExpanded;

    @NonNull
    public final android.widget.TextView title;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout toggle;

    @NonNull
    public final android.widget.TextView toggleCollpase;

    @NonNull
    public final android.widget.TextView toggleExpand;

    /**
     * Typed as a plain View, so only View methods are available on it.
     */
    @NonNull
    public final android.view.View toggleIcon;

    /**
     * Takes the views in the same order as the fields. Several arguments share a type, such as the
     * text views, the image views and the constraint layouts, so swapping two of them would
     * compile but bind the wrong view.
     */
    protected AbstractExpandableItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.braroto.common.widget.ClipPathConstraintLayout contentContainer, android.widget.TextView postTime, androidx.constraintlayout.widget.ConstraintLayout delete, androidx.constraintlayout.widget.Guideline guidelineStart, com.braroto.common.widget.ClipPathImageView smallIcon, com.braroto.common.widget.ClipPathImageView smallIconBackground, com.braroto.common.widget.ClipPathImageView largeIcon, com.braroto.common.widget.ClipPathConstraintLayout smallIconContainer, android.widget.TextView text, androidx.constraintlayout.widget.ConstraintLayout textContainer, android.widget.TextView textExpanded, android.widget.TextView title, androidx.constraintlayout.widget.ConstraintLayout toggle, android.widget.TextView toggleCollpase, android.widget.TextView toggleExpand, android.view.View toggleIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.postTime = postTime;
        this.delete = delete;
        this.guidelineStart = guidelineStart;
        this.smallIcon = smallIcon;
        this.smallIconBackground = smallIconBackground;
        this.largeIcon = largeIcon;
        this.smallIconContainer = smallIconContainer;
        this.text = text;
        this.textContainer = textContainer;
        this.textExpanded = textExpanded;
        this.title = title;
        this.toggle = toggle;
        this.toggleCollpase = toggleCollpase;
        this.toggleExpand = toggleExpand;
        this.toggleIcon = toggleIcon;
    }

    /**
     * Accepts null. The body and the rebinding it causes are in the concrete binding.
     */
    public abstract void setEntity(@Nullable NotificationEntity Entity);

    @NonNull
    public static AbstractExpandableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Reuses the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractExpandableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout id and returns its binding, typed here to this
        // class.
        return ViewDataBinding.<AbstractExpandableItemBinding>inflateInternal(inflater, com.braroto.moves.R.layout.notification_holder, root, attachToRoot, component);
    }

    @NonNull
    public static AbstractExpandableItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the row comes back unattached and without the root element's
        // layout params.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AbstractExpandableItemBinding bind(@NonNull View view) {
        // The layout id selects the binding created for the view, so the cast holds only for a
        // view of this layout.
        return (AbstractExpandableItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.notification_holder);
    }
}
