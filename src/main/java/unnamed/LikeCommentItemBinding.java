/*
 * Fills one comment row from a Comment and routes row clicks to a CommentActionHandler. setComment
 * and setCommentActions store the value, set a dirty bit and request a rebind. executeBindings
 * then snapshots and clears the bits, derives texts, colours, drawables and visibility from the
 * comment, and writes them into the mapped views. Clicks come back through ClickHandler into
 * onClick, which reads the current comment and handler at click time.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.facebook.R;

/**
 * Binds a Comment to one comment row. Dirty bits: 0x1 means the comment changed, 0x2 means the
 * action handler changed, and 0x4 means a full invalidation, which also attaches the mboundView5 click
 * listener.
 */
public class LikeCommentItemBinding extends CommentItemBaseBinding2 implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the title view is found by id, as slot 8. mapBindings fills slots 1 to 7 without an
        // id entry, and the root takes slot 0.
        sViewsWithIds.put(R.id.title, 8);
    }
    @NonNull
    public final ConstraintLayout mboundView0;
    @Nullable
    public final View.OnClickListener mCallback1;

    public long mDirtyFlags = -1L;

    public LikeCommentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus views 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9
                , sIncludes, sViewsWithIds));
    }

    public LikeCommentItemBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Views are passed in the base class's parameter order. For example, slot 5 is the
        // clickable ConstraintLayout and slot 8 is the title.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[5]
                , (ImageButton) bindings[6]
                , (TextView) bindings[7]
                , (ConstraintLayout) bindings[8]
        );
        // Clears the plain tag of every bound view once mapping is done.
        this.mboundView3.setTag(null);
        this.mboundView4.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView5.setTag(null);
        this.mboundView6.setTag(null);
        this.mboundView7.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Callback id 1 is the id onClick later receives. The callback is created before
        // invalidateAll, so executeBindings has a listener to attach.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing drops any 0x1 or 0x2 bits. That is harmless, because the
            // 0x5 mask in executeBindings also matches 0x4.
            mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 and 61 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false and leaves the binding unchanged.
        if (14 == variableId) {
            setComment((Comment) variable);
        }
        else if (61 == variableId) {
            setCommentActions((CommentActionHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setComment(@Nullable Comment comment) {
        this.mComment = comment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setCommentActions(@Nullable CommentActionHandler commentActions) {
        this.mCommentActions = commentActions;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Both fields are read once into locals, so a concurrent setter cannot swap them between the
     * null check and the call. A null comment is still passed through.
     */
    @Override
    public final void onClick(int callbackId, View callbackArg_0) {
        // localize variables for thread safety
        Comment comment = mComment;
        CommentActionHandler commentActions = mCommentActions;
        if (commentActions != null) {
            commentActions.onCommentClicked(comment);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter that runs during binding sets
        // fresh bits and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Comment comment = mComment;
        String commentTimestamp = null;
        String commentContent = null;
        String commentLikeCount = null;
        String commentChannelName = null;
        Drawable thumbDrawable = null;
        Drawable commentOutBackgroundAndr = null;
        int commentOutTextColor = 0;
        int btnLikeVisibility = 0;

        // The 0x5 mask covers a comment change or a full invalidation. A handler change alone
        // (0x2) updates no view, since onClick reads the handler when clicked.
        if ((dirtyFlags & ((long) 0x5)) != 0) {
            boolean commentLiked = false;
            Channel commentChannel = null;
            boolean commentMine = false;
            Comment.CommentType commentType = null;

            // With a null comment the texts stay null, liked and mine stay false and the type
            // stays null. The row then shows the unliked icon and the other-user style, and hides
            // mboundView3.
            if (comment != null) {
                commentLiked = comment.getLiked();
                commentTimestamp = comment.getTimeAgo();
                commentContent = comment.getContent();
                commentLikeCount = comment.getLikeCountText();
                commentChannel = comment.getChannel();
                commentMine = comment.isMine();
                commentType = comment.getType();
            }
            if ((dirtyFlags & ((long) 0x5)) != 0) {
                if (commentLiked) {
                    dirtyFlags |= (long) 0x400;
                }
                else {
                    dirtyFlags |= (long) 0x200;
                }
            }
            if ((dirtyFlags & ((long) 0x5)) != 0) {
                if (commentMine) {
                    dirtyFlags |= (long) 0x10;
                    dirtyFlags |= (long) 0x100;
                }
                else {
                    dirtyFlags |= (long) 0x8;
                    dirtyFlags |= (long) 0x80;
                }
            }
            // A liked comment gets ic_like_sel, otherwise ic_like_nor, loaded with the thumb
            // view's context.
            thumbDrawable = AppCompatResources.getDrawable(mboundView6.getContext(),
                    commentLiked ? com.braroto.moves.R.drawable.ic_like_sel : com.braroto.moves.R.drawable.ic_like_nor);
            // Own comments get white text on the mine background; others get black_1 on the plain
            // background.
            if (commentMine) {
                commentOutTextColor = getColorFromResource(this.mboundView4, com.braroto.moves.R.color.white);
                commentOutBackgroundAndr = AppCompatResources.getDrawable(this.mboundView4.getContext(),
                        com.braroto.moves.R.drawable.rect_comment_right_mine_bg);
            }
            else {
                commentOutTextColor = getColorFromResource(this.mboundView4, com.braroto.moves.R.color.black_1);
                commentOutBackgroundAndr = AppCompatResources.getDrawable(this.mboundView4.getContext(),
                        com.braroto.moves.R.drawable.rect_comment_right_bg);
            }
            boolean commentTypeBest = commentType == Comment.CommentType.BEST;
            if ((dirtyFlags & ((long) 0x5)) != 0) {
                if (commentTypeBest) {
                    dirtyFlags |= (long) 0x40;
                }
                else {
                    dirtyFlags |= (long) 0x20;
                }
            }
            commentChannelName = commentChannel != null ? commentChannel.getName() : null;
            // Only BEST comments show mboundView3; any other type, or null, makes it GONE so it
            // takes no space.
            btnLikeVisibility = commentTypeBest ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & ((long) 0x5)) != 0) {
            this.mboundView3.setVisibility(btnLikeVisibility);
            ViewBindingAdapter.setBackground(this.mboundView4, commentOutBackgroundAndr);
            TextViewBindingAdapter.setText(this.mboundView4, commentContent);
            this.mboundView4.setTextColor(commentOutTextColor);
            TextViewBindingAdapter.setText(this.mboundView1, commentLikeCount);
            TextViewBindingAdapter.setText(this.mboundView2, commentChannelName);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, thumbDrawable);
            TextViewBindingAdapter.setText(this.mboundView7, commentTimestamp);
        }
        // The listener is set only on full invalidation, which the constructor triggers. It never
        // needs resetting, because the callback reads both fields at click time.
        if ((dirtyFlags & ((long) 0x4)) != 0) {
            this.mboundView5.setOnClickListener(mCallback1);
        }
    }
}
