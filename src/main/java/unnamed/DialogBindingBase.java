/*
 * Base of the data binding for the shared dialog_attributes layout. It holds the eleven dialog
 * views, each handed in by a subclass constructor, and the bindable Attributes variable. A
 * subclass's setAttributes stores and applies that variable. inflate goes through
 * ViewDataBinding.inflateInternal with the default binding component, so the concrete class
 * returned is whichever binding data binding maps to that layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.common.R;
import com.braroto.common.util.dialog.Attributes;
import com.braroto.common.widget.ClipPathConstraintLayout;

/** Binding of the NbtDialog layout (dialog_attributes); DialogAttributesBinding binds it from an Attributes. */
public abstract class DialogBindingBase extends ViewDataBinding {
    @NonNull public final TextView descriptionText;
    @NonNull public final ConstraintLayout buttonLayout;
    @NonNull public final TextView captionText;
    @NonNull public final FrameLayout captionView;
    @NonNull public final ClipPathConstraintLayout dialogLayout;
    @NonNull public final ScrollView content;
    @NonNull public final FrameLayout customView;
    @NonNull public final ImageView iconImage;
    @NonNull public final Button primaryButton;
    @NonNull public final Button secondaryButton;
    @NonNull public final TextView titleText;

    /**
     * Protected so the subclass's setAttributes can write it directly; getAttributes only reads it
     * back.
     */
    @Bindable
    protected Attributes attributes;

    protected DialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            TextView descriptionText, ConstraintLayout buttonLayout, TextView captionText, FrameLayout captionView,
            ClipPathConstraintLayout dialogLayout, ScrollView content, FrameLayout customView, ImageView iconImage,
            Button primaryButton, Button secondaryButton, TextView titleText) {
        // _localFieldCount is the number of observable fields the subclass watches; the base
        // passes it on unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.buttonLayout = buttonLayout;
        this.captionText = captionText;
        this.captionView = captionView;
        this.dialogLayout = dialogLayout;
        this.content = content;
        this.customView = customView;
        this.iconImage = iconImage;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
    }

    /**
     * Each subclass decides how the attributes reach the views and when a rebind is requested.
     */
    public abstract void setAttributes(@Nullable Attributes attributes);

    @Nullable
    public Attributes getAttributes() {
        return attributes;
    }

    @NonNull
    public static DialogBindingBase inflate(@NonNull LayoutInflater inflater) {
        // The view is inflated detached, with a null parent and attach set to false, so the caller
        // must place the returned root.
        return ViewDataBinding.<DialogBindingBase>inflateInternal(inflater, R.layout.dialog_attributes, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
