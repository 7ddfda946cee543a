/*
 * Holds the views of the bottom-sheet dialog layout as final fields, plus one bindable Attributes
 * value. inflate asks ViewDataBinding.inflateInternal to inflate the layout and build its binding
 * through the default binding component. The concrete subclass hands the views to the protected
 * constructor, which stores each of them once. Callers read the views directly and pass dialog
 * settings through setAttributes, whose effect on the views is defined by the subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.common.R;
import com.braroto.common.util.dialog.Attributes;

/** Binding of the NbtBottomSheetDialog layout (nbt_bottom_sheet_dialog); BottomSheetDialogBindingImpl binds it. */
public abstract class BottomSheetBindingBase extends ViewDataBinding {
    @NonNull public final TextView body;
    @NonNull public final ConstraintLayout buttonLayout;
    @NonNull public final TextView caption;
    @NonNull public final FrameLayout captionView;
    @NonNull public final ConstraintLayout headerLayout;
    @NonNull public final FrameLayout customView;
    @NonNull public final ImageView icon;
    @NonNull public final Button primaryButton;
    @NonNull public final Button secondaryButton;
    @NonNull public final TextView title;

    @Bindable
    protected Attributes mAttributes;

    protected BottomSheetBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            TextView body, ConstraintLayout buttonLayout, TextView caption, FrameLayout captionView,
            ConstraintLayout headerLayout, FrameLayout customView, ImageView icon, Button primaryButton,
            Button secondaryButton, TextView title) {
        // _localFieldCount is the number of observable fields the subclass tracks; this class only
        // forwards it.
        super(_bindingComponent, _root, _localFieldCount);
        this.body = body;
        this.buttonLayout = buttonLayout;
        this.caption = caption;
        this.captionView = captionView;
        this.headerLayout = headerLayout;
        this.customView = customView;
        this.icon = icon;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.title = title;
    }

    public abstract void setAttributes(@Nullable Attributes attributes);

    @Nullable
    public Attributes getAttributes() {
        return mAttributes;
    }

    @NonNull
    public static BottomSheetBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The cast to BottomSheetBindingBase holds only because the binding registered for this
        // layout extends this class; attachToRoot true adds the inflated layout to root.
        return ViewDataBinding.<BottomSheetBindingBase>inflateInternal(inflater, R.layout.nbt_bottom_sheet_dialog,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
