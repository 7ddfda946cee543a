/*
 * Binds a comment list row. The layout's views are located once into an array and copied into
 * fields. Whenever the comment variable changes, its text values are pushed into four text views.
 * The call path is setComment (or setVariable with id 14), then a dirty bit plus requestRebind,
 * then executeBindings, which snapshots and clears the bits under the lock and applies the texts.
 * mDirtyFlags is the shared state: bit 0x1 marks a new comment and 0x2 a full refresh from
 * invalidateAll.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braroto.moves.R;

public class ListItemCommentBinding extends AbstractListItemCommentBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views take slots 5 to 10 of the bindings array. Slot 0 is the root and slots 1
        // to 4 are the text views that take bound values, which gives the 11 slots passed to
        // mapBindings.
        sViewsWithIds.put(R.id.comment_layout, 5);
        sViewsWithIds.put(R.id.profile_image, 6);
        sViewsWithIds.put(R.id.button_layout, 7);
        sViewsWithIds.put(R.id.like_layout, 8);
        sViewsWithIds.put(R.id.like_btn, 9);
        sViewsWithIds.put(R.id.option_btn, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ListItemCommentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ListItemCommentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding listens to. The comment is held as
        // a plain value, so only setComment or invalidateAll lead to a rebind.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageButton) bindings[10]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            );
        // Clearing the tags drops the markers the layout used to find these views, so afterwards
        // they read as plain views.
        this.mboundView2.setTag(null);
        this.mboundView3.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView4.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so every field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones start value with just the
                // refresh bit, so hasPendingBindings reports true until the first executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 14 is the comment variable; any other id is refused with false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setComment((Comment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Nullable
    private Comment comment;

    public void setComment(@Nullable Comment Comment) {
        this.comment = Comment;
        // The field is written before the bit is set, so a rebind that sees the bit also sees the
        // new comment.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/variable values
        java.lang.String mboundView2 = null;
        java.lang.String commentLikeCnt = null;
        java.lang.String mboundView3 = null;
        java.lang.String nbtChannelModelDisplayName = null;
        Channel nbtChannelModel = null;
        Comment comment = this.comment;

        // Mask 0x3 covers both a new comment and a full refresh. For example, after setComment
        // alone dirtyFlags is 0x1, and 0x1 & 0x3 is 1, so all four texts are rebuilt. With a null
        // comment or a null channel the matching strings stay null and are still passed to
        // setText.
        if ((dirtyFlags & 0x3L) != 0) {
        if (comment != null) {
        // read comment.likeCountLabel
        commentLikeCnt = comment.getLikeCountText();
        // read comment.channel
        nbtChannelModel = comment.getChannel();
        // read comment.content
        mboundView2 = comment.getContent();
        // read comment.timeAgo
        mboundView3 = comment.getTimeAgo();
        }


        // read comment.channel.displayName
        if(nbtChannelModel != null) {
        nbtChannelModelDisplayName = nbtChannelModel.getDisplayName();
        }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mboundView3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, nbtChannelModelDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, commentLikeCnt);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): comment
        flag 1 (0x2L): null
    flag mapping end*/
}
