/*
 * Abstract data binding for the right-side vote comment row: it keeps the row's eight views,
 * handed in by a subclass constructor, and two nullable variables, the comment and its action
 * handler. It mirrors the left-side base, but the handler variable is called commentActions and
 * the constructor takes the views in a different order. Subclasses implement setComment and
 * setCommentActions. The static inflate and bind methods use the default binding component with
 * layout_vote_right_side.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.graphics.drawable.Drawable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Data-binding base of layout layout_vote_right_side (the generated abstract binding that LikeCommentItemBinding implements). */
public abstract class CommentItemBaseBinding2 extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView mboundView3;

    @NonNull
    public final android.widget.TextView mboundView4;

    @NonNull
    public final android.widget.TextView mboundView1;

    @NonNull
    public final android.widget.TextView mboundView2;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView5;

    @NonNull
    public final android.widget.ImageButton mboundView6;

    @NonNull
    public final android.widget.TextView mboundView7;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout title;

    @Nullable
    protected Comment mComment;

    @Nullable
    protected CommentActionHandler mCommentActions;

    protected CommentItemBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView mboundView3, android.widget.TextView mboundView4, android.widget.TextView mboundView1, android.widget.TextView mboundView2, androidx.constraintlayout.widget.ConstraintLayout mboundView5, android.widget.ImageButton mboundView6, android.widget.TextView mboundView7, androidx.constraintlayout.widget.ConstraintLayout title) {
        // _localFieldCount is the number of observed variables the subclass tracks, passed on for
        // ViewDataBinding's bookkeeping.
        super(_bindingComponent, _root, _localFieldCount);
        this.mboundView3 = mboundView3;
        this.mboundView4 = mboundView4;
        this.mboundView1 = mboundView1;
        this.mboundView2 = mboundView2;
        this.mboundView5 = mboundView5;
        this.mboundView6 = mboundView6;
        this.mboundView7 = mboundView7;
        this.title = title;
    }

    @Nullable
    public Comment getComment() {
        return mComment;
    }

    @Nullable
    public CommentActionHandler getCommentActions() {
        return mCommentActions;
    }

    /**
     * VoteRightCommentViewHolder and ModelRightViewHolder call this together with
     * setCommentActions, the right side's name for what the left base calls setActionHandler. Then
     * they call executePendingBindings.
     */
    public abstract void setComment(@Nullable Comment comment);

    public abstract void setCommentActions(@Nullable CommentActionHandler commentActions);

    @NonNull
    public static CommentItemBaseBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommentItemBaseBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This deprecated overload does the actual inflation: inflateInternal inflates
        // layout_vote_right_side through the given component and returns its binding. The shorter
        // overloads pass the default component.
        return ViewDataBinding.<CommentItemBaseBinding2>inflateInternal(inflater, com.braroto.moves.R.layout.layout_vote_right_side, root, attachToRoot, component);
    }

    @NonNull
    public static CommentItemBaseBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static CommentItemBaseBinding2 bind(@NonNull View view) {
        // The cast assumes the view's root comes from layout_vote_right_side; a view from another
        // layout yields a different binding type.
        return (CommentItemBaseBinding2) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.layout_vote_right_side);
    }
}
