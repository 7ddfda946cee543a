/*
 * Holds typed references to the views of the list_item_comment layout and offers static factories
 * to inflate that layout or bind to an inflated view. The three-argument and one-argument inflate
 * methods fill in the default binding component and then reach inflateInternal through the
 * deprecated four-argument form. Fields are final, set only by the constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


/** Data-binding base of layout list_item_comment (the generated abstract binding that ListItemCommentBinding implements). */
public abstract class AbstractListItemCommentBinding extends ViewDataBinding {
    /**
     * Non-null and assigned once; the binding never replaces a view after construction.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout buttonLayout;

    /**
     * The mboundView fields are all TextViews, so their constructor arguments can be swapped
     * without a compile error.
     */
    @NonNull
    public final android.widget.TextView mboundView2;

    @NonNull
    public final android.widget.TextView mboundView3;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout commentLayout;

    @NonNull
    public final android.widget.TextView mboundView1;

    /**
     * likeBtn and optionBtn are ImageButtons.
     */
    @NonNull
    public final android.widget.ImageButton likeBtn;

    @NonNull
    public final android.widget.TextView mboundView4;

    @NonNull
    public final android.widget.LinearLayout likeLayout;

    @NonNull
    public final android.widget.ImageButton optionBtn;

    /**
     * A CircleImageView from the circleimageview library.
     */
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView profileImage;

    /**
     * Parameter order must match the field order; views of the same type are not checked by the
     * compiler.
     */
    protected AbstractListItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout buttonLayout, android.widget.TextView mboundView2, android.widget.TextView mboundView3, androidx.constraintlayout.widget.ConstraintLayout commentLayout, android.widget.TextView mboundView1, android.widget.ImageButton likeBtn, android.widget.TextView mboundView4, android.widget.LinearLayout likeLayout, android.widget.ImageButton optionBtn, de.hdodenhof.circleimageview.CircleImageView profileImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonLayout = buttonLayout;
        this.mboundView2 = mboundView2;
        this.mboundView3 = mboundView3;
        this.commentLayout = commentLayout;
        this.mboundView1 = mboundView1;
        this.likeBtn = likeBtn;
        this.mboundView4 = mboundView4;
        this.likeLayout = likeLayout;
        this.optionBtn = optionBtn;
        this.profileImage = profileImage;
    }

    @NonNull
    public static AbstractListItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractListItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated, yet the other inflate overloads call it; attachToRoot true adds the view to
        // root.
        return ViewDataBinding.<AbstractListItemCommentBinding>inflateInternal(inflater, com.braroto.moves.R.layout.list_item_comment, root, attachToRoot, component);
    }

    @NonNull
    public static AbstractListItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller adds the root view.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AbstractListItemCommentBinding bind(@NonNull View view) {
        // The cast holds only for a view from this layout.
        return (AbstractListItemCommentBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.list_item_comment);
    }
}
