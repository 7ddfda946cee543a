/*
 * Abstract data binding for the left-side vote comment row: it keeps the row's eight views, handed
 * in by a subclass constructor, and two nullable variables, the comment and its action handler.
 * Subclasses implement setComment and setActionHandler, and the getters return the stored fields.
 * The static inflate and bind methods go through ViewDataBinding and DataBindingUtil with the
 * default binding component and layout_vote_left_side. Those calls create the concrete binding
 * registered for that layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


/** Data-binding base of layout layout_vote_left_side (the generated abstract binding that CommentItemBinding implements). */
public abstract class CommentItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView mboundView1;

    @NonNull
    public final android.widget.TextView mboundView4;

    @NonNull
    public final android.widget.TextView mboundView3;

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
    protected CommentActionHandler mActionHandler;

    protected CommentItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView mboundView1, android.widget.TextView mboundView4, android.widget.TextView mboundView3, android.widget.TextView mboundView2, androidx.constraintlayout.widget.ConstraintLayout mboundView5, android.widget.ImageButton mboundView6, android.widget.TextView mboundView7, androidx.constraintlayout.widget.ConstraintLayout title) {
        // _localFieldCount is the number of observed variables the subclass tracks, passed on for
        // ViewDataBinding's own bookkeeping.
        super(_bindingComponent, _root, _localFieldCount);
        this.mboundView1 = mboundView1;
        this.mboundView4 = mboundView4;
        this.mboundView3 = mboundView3;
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
    public CommentActionHandler getActionHandler() {
        return mActionHandler;
    }

    /**
     * VoteLeftCommentViewHolder calls this and setActionHandler, then executePendingBindings, so
     * the row shows the new comment at once.
     */
    public abstract void setComment(@Nullable Comment Comment);

    public abstract void setActionHandler(@Nullable CommentActionHandler ActionHandler);

    @NonNull
    public static CommentItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommentItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This deprecated overload does the actual inflation: inflateInternal inflates
        // layout_vote_left_side through the given component and returns its binding. The other
        // inflate overloads pass the default component.
        return ViewDataBinding.<CommentItemBaseBinding>inflateInternal(inflater, com.braroto.moves.R.layout.layout_vote_left_side, root, attachToRoot, component);
    }

    @NonNull
    public static CommentItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static CommentItemBaseBinding bind(@NonNull View view) {
        // The cast assumes the view's root comes from layout_vote_left_side; a view from another
        // layout yields a different binding type.
        return (CommentItemBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.braroto.moves.R.layout.layout_vote_left_side);
    }
}
