/*
 * Binds a comment item: it pushes a Comment's content, channel name, time, like state and count,
 * ownership styling and BEST visibility into the item's views, and routes clicks on one view to a
 * CommentActionHandler. Setters record which input changed as a bit in mDirtyFlags and request a
 * rebind. executeBindings later takes those bits out under the lock and recomputes the views the
 * bits cover. The click listener is a single ClickHandler made in the constructor, and onClick
 * reads the current handler and comment at click time, so changing the handler needs no view
 * update.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.R;

public class CommentItemBinding extends CommentItemBaseBinding implements  ClickHandler.ClickCallback {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // This view is found by id rather than by binding tag, and R.id.title fills slot 8 of the
        // bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 8);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public CommentItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 to 7 are the bound views, and 8 is the title found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public CommentItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which matches onFieldChange returning false; the casts must
        // follow the slot order that mapBindings filled.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            );
        // mapBindings has already located these views, so their binding tags are cleared.
        this.mboundView1.setTag(null);
        this.mboundView4.setTag(null);
        this.mboundView3.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView5.setTag(null);
        this.mboundView6.setTag(null);
        this.mboundView7.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the binding can later be fetched from the view.
        setRootTag(root);
        // Created before invalidateAll so the first pass, which has bit 2 set, can attach it to
        // the mboundView5.
        mCallback1 = new ClickHandler(this, 1);
        // Queues the first pass with only bit 2 set, which still recomputes every view because
        // executeBindings tests both 0x5 and 0x4.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x4, dropping bits 0 and 1; bit 2 alone is enough for
     * executeBindings to rebuild everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts, including bit 1 from setActionHandler, although that bit alone
        // changes no view.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 14 and 61 are the generated ids of the comment and actionHandler variables
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller can tell that the variable was not taken.
        boolean variableSet = true;
        if (14 == variableId) {
            setComment((Comment) variable);
        }
        else if (61 == variableId) {
            setActionHandler((CommentActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0 and notifies property 14 before asking for a rebind; the views change on the
     * next executeBindings, not here.
     */
    @Override
    public void setComment(@Nullable Comment Comment) {
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * Only bit 1 is set, which executeBindings does not test, so the new handler takes effect
     * through onClick reading mActionHandler rather than through a view update.
     */
    @Override
    public void setActionHandler(@Nullable CommentActionHandler ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is nothing to react to here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a setter that runs during this pass
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commentLikeCount = null;
        Comment comment = mComment;
        Comment.CommentType commentTypeBEST = null;
        java.lang.String textViewStringChannelName = null;
        android.graphics.drawable.Drawable likeIconAndroidSrcLikeIconContextAppCompatResourcesSelBooleanCommentLikeAndroidSrcLikeNorLightContextAppCompatResourcesSelBooleanCommentLikeAndroidSrcLikeNor = null;
        boolean boolean1 = false;
        Channel channel = null;
        int viewUtilGetCommentVisibilityBooleanCommentBestVISIBLEGONE = 0;
        Comment.CommentType commentType = null;
        java.lang.String commentContent = null;
        android.graphics.drawable.Drawable contentViewAndroidBackgroundIsMineAndroidBackgroundRectCommentRightBgAndroidBackgroundRectCommentLeftBgContentViewContextAppCompatResourcesContentViewContextAppCompatResources = null;
        int contentViewAndroidTextColorIsMineAndroidTextColorWhiteAndroidTextColorBlack = 0;
        java.lang.String commentTimeago = null;
        boolean commentLike = false;

        // Runs when the comment changed (bit 0) or a full rebind was asked for (bit 2); for
        // example, flags of 0x2 alone skip both this block and the view writes below.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null comment every value keeps its default: null texts, the unliked icon,
                // the not-mine color and background, and GONE for mboundView1.
                if (comment != null) {
                    // read comment.like
                    commentLike = comment.getLiked();
                    // read comment.likeCount
                    commentLikeCount = comment.getLikeCountText();
                    // read comment.content
                    commentContent = comment.getContent();
                    // read comment.timeago
                    commentTimeago = comment.getTimeAgo();
                    // read comment.channel
                    channel = comment.getChannel();
                    // read comment.isMine
                    boolean1 = comment.isMine();
                    // read comment.type
                    commentType = comment.getType();
                }


                if ((dirtyFlags & 0x5L) != 0) {
                    if(commentLike) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(boolean1) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x80L;
                    }
                }


                // The like icon follows comment.like: ic_like_sel when true, ic_like_nor
                // otherwise.
                likeIconAndroidSrcLikeIconContextAppCompatResourcesSelBooleanCommentLikeAndroidSrcLikeNorLightContextAppCompatResourcesSelBooleanCommentLikeAndroidSrcLikeNor = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView6.getContext(), commentLike ? com.braroto.moves.R.drawable.ic_like_sel : com.braroto.moves.R.drawable.ic_like_nor);
                // Own comments get white text and others black_1, both resolved against
                // mboundView4's resources.
                contentViewAndroidTextColorIsMineAndroidTextColorWhiteAndroidTextColorBlack = boolean1 ? getColorFromResource(mboundView4, com.braroto.moves.R.color.white) : getColorFromResource(mboundView4, com.braroto.moves.R.color.black_1);
                contentViewAndroidBackgroundIsMineAndroidBackgroundRectCommentRightBgAndroidBackgroundRectCommentLeftBgContentViewContextAppCompatResourcesContentViewContextAppCompatResources = boolean1 ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), com.braroto.moves.R.drawable.rect_comment_left_mine_bg) : androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), com.braroto.moves.R.drawable.rect_comment_left_bg);
                // read CommentType.BEST
                commentTypeBEST = Comment.CommentType.BEST;


                if ((dirtyFlags & 0x5L) != 0) {
                    if(commentType == commentTypeBEST) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read (type) == (CommentType.BEST) ? View.VISIBLE : View.GONE
                viewUtilGetCommentVisibilityBooleanCommentBestVISIBLEGONE = (commentType == commentTypeBEST) ? android.view.View.VISIBLE : android.view.View.GONE;
            // read channel.name
            textViewStringChannelName = channel != null ? channel.getName() : null;
        }
        // The listener object never changes, so it is attached only on a full rebind, which the
        // constructor's invalidateAll sets up for the first pass.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView5.setOnClickListener(mCallback1);
        }
        // All of these view writes share the 0x5 test, so a comment change rewrites every bound
        // view even when only one value differs.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView1.setVisibility(viewUtilGetCommentVisibilityBooleanCommentBestVISIBLEGONE);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, contentViewAndroidBackgroundIsMineAndroidBackgroundRectCommentRightBgAndroidBackgroundRectCommentLeftBgContentViewContextAppCompatResourcesContentViewContextAppCompatResources);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, commentContent);
            this.mboundView4.setTextColor(contentViewAndroidTextColorIsMineAndroidTextColorWhiteAndroidTextColorBlack);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, commentTimeago);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, textViewStringChannelName);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, likeIconAndroidSrcLikeIconContextAppCompatResourcesSelBooleanCommentLikeAndroidSrcLikeNorLightContextAppCompatResourcesSelBooleanCommentLikeAndroidSrcLikeNor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, commentLikeCount);
        }
    }
    /**
     * sourceId is not checked; mCallback1 is the only ClickHandler, and it is attached to
     * mboundView5.
     */
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // ActionHandler
        CommentActionHandler actionHandler = mActionHandler;
        // ActionHandler != null
        boolean actionHandlerJavaLangObjectNull = false;
        // comment
        Comment comment = mComment;



        // Without a handler the click is ignored, and the comment passed on may still be null.
        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        if (actionHandlerJavaLangObjectNull) {




            actionHandler.onCommentClick(comment);
        }
    }
    // bit 0 (0x1L): comment, bit 1 (0x2L): actionHandler, bit 2 (0x4L): full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
