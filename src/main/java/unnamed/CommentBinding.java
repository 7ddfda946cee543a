/*
 * Holds direct references to the comment screen's views, each found by id once in the constructor,
 * plus four nullable variables (activity, handler, post, own channel) set through setters. Each
 * setter only stores its value and calls invalidateAll; the views change in executeBindings. That
 * method reads the activity, handler and post to show or hide the toolbar layout, fill in the post
 * description, and wire the two submit buttons and the two edit fields to click actions. The
 * own-channel variable is stored and returned, but executeBindings does not read it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.braroto.moves.R;

/**
 * Binding of layout activity_comments (written for the build: views found by id).
 */
public class CommentBinding extends DirtyFlagBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout commentRefreshView;
    @NonNull
    public final android.view.View toolbarLayout;
    @NonNull
    public final android.widget.TextView commentContentView;
    @NonNull
    public final android.widget.EditText commentEdit;
    @NonNull
    public final android.widget.Button btnCommentSummit;
    @NonNull
    public final android.widget.TextView commentInputCounter;
    @NonNull
    public final android.widget.EditText toolbarCommentEdit;
    @NonNull
    public final android.widget.Button btnToolbarCommentSubmit;
    @NonNull
    public final android.widget.TextView toolbarCommentInputCounter;
    @NonNull
    public final com.liaoinstan.springview.widget.SpringView springView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView commentRecyclerView;
    @NonNull
    public final android.view.View emptyMessageView;
    @Nullable
    protected com.braroto.cashstagram.ui.comment.CommentActivity mActivity;
    @Nullable
    protected PostCommentActions mHandler;
    @Nullable
    protected Post mPost;
    @Nullable
    protected Channel mMyChannel;

    /**
     * Passes 0 as the local field count because no observable field is tracked. Every view is
     * looked up once from root, and later code uses these fields instead of searching the tree
     * again.
     */
    public CommentBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.appBar = root.findViewById(R.id.app_bar);
        this.commentRefreshView = root.findViewById(R.id.comment_refresh_view);
        this.toolbarLayout = root.findViewById(R.id.toolbar_layout);
        this.commentContentView = root.findViewById(R.id.comment_content_view);
        this.commentEdit = root.findViewById(R.id.comment_edit);
        this.btnCommentSummit = root.findViewById(R.id.btn_comment_summit);
        this.commentInputCounter = root.findViewById(R.id.comment_input_counter);
        this.toolbarCommentEdit = root.findViewById(R.id.toolbar_comment_edit);
        this.btnToolbarCommentSubmit = root.findViewById(R.id.btn_toolbar_comment_submit);
        this.toolbarCommentInputCounter = root.findViewById(R.id.toolbar_comment_input_counter);
        this.springView = root.findViewById(R.id.spring_view);
        this.commentRecyclerView = root.findViewById(R.id.comment_recycler_view);
        this.emptyMessageView = root.findViewById(R.id.empty_message_view);
    }

    @NonNull
    public static CommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false or no parent, the inflated view is the layout's own root and
        // is bound as it is.
        View view = inflater.inflate(R.layout.activity_comments, parent, attachToParent);
        // attached to the parent, inflate returns the parent: the layout's own root is its last child
        if (attachToParent && parent != null) view = parent.getChildAt(parent.getChildCount() - 1);
        return new CommentBinding(null, view);
    }

    @NonNull
    public static CommentBinding bind(@NonNull View view) {
        // Binds to a view already inflated from activity_comments, without inflating anything.
        return new CommentBinding(null, view);
    }

    /**
     * Stores the activity and calls invalidateAll, as every setter here does. No view is touched
     * until executeBindings reads the field.
     */
    public void setActivity(@Nullable com.braroto.cashstagram.ui.comment.CommentActivity activity) {
        this.mActivity = activity;
        invalidateAll();
    }

    @Nullable
    public com.braroto.cashstagram.ui.comment.CommentActivity getActivity() {
        return mActivity;
    }

    public void setHandler(@Nullable PostCommentActions handler) {
        this.mHandler = handler;
        invalidateAll();
    }

    @Nullable
    public PostCommentActions getHandler() {
        return mHandler;
    }

    public void setPost(@Nullable Post post) {
        this.mPost = post;
        invalidateAll();
    }

    @Nullable
    public Post getPost() {
        return mPost;
    }

    public void setMyChannel(@Nullable Channel myChannel) {
        this.mMyChannel = myChannel;
        invalidateAll();
    }

    @Nullable
    public Channel getMyChannel() {
        return mMyChannel;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        final com.braroto.cashstagram.ui.comment.CommentActivity activity = mActivity;
        final PostCommentActions handler = mHandler;
        // The toolbar layout is shown only when an activity is set and its section is TOOLBAR. A
        // null activity hides it with GONE, so it takes no space.
        boolean toolbar = activity != null && activity.getSection() == Section.TOOLBAR;
        toolbarLayout.setVisibility(toolbar ? View.VISIBLE : View.GONE);
        Post post = mPost;
        // With a null post the description view keeps whatever text it already had; it is not
        // cleared.
        if (post != null) {
            commentContentView.setText(post.getDescription());
        }
        // Each lambda reads its edit field when clicked, not at bind time, so the text typed at
        // that moment is posted. With no handler, the listener is removed by setting null.
        btnCommentSummit.setOnClickListener(handler == null ? null : v -> handler.postComment(commentEdit.getText().toString()));
        btnToolbarCommentSubmit.setOnClickListener(handler == null ? null : v -> handler.postComment(toolbarCommentEdit.getText().toString()));
        // Both edit fields send clicks to the activity's showCommentEditView, passing the clicked
        // view. With no activity, their listeners are cleared.
        commentEdit.setOnClickListener(activity == null ? null : v -> activity.showCommentEditView(v));
        toolbarCommentEdit.setOnClickListener(activity == null ? null : v -> activity.showCommentEditView(v));
    }
}
