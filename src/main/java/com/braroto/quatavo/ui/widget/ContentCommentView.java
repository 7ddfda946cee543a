/*
 * A comment list on a RecyclerView that shows ContentComment rows and, while the caller reports
 * more pages, one extra loading row at the end. Binding that loading row is what asks for the next
 * page. The adapter notifies the listener once and then waits until resetLoadMore, which refresh
 * and onCommentSaved call, before it can ask again. setComments and setData replace the list
 * instead of appending, and they do not notify the adapter, so refresh is what redraws the rows.
 * Row clicks reach the listener through view tags set during binding. A delete click first opens a
 * confirmation dialog, and only its submit action forwards the id.
 */
package com.braroto.quatavo.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.moves.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.ContentComment;
import unnamed.Logger2;

public class ContentCommentView extends FrameLayout {

    public static final String TAG = Logger2.makeTag(ContentCommentView.class);

    /**
     * Parses server timestamps made of a date, a literal T, a time and an RFC 822 offset such as
     * +0900. The instance is static and shared by all views.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

    public Context context;
    /**
     * Replaced wholesale by setComments and may become null, which getItemCount treats as zero
     * rows.
     */
    public List<ContentComment> comments = new ArrayList<>();

    public RecyclerView recyclerView;

    /**
     * Null until setOnWidgetClickListener is called. Every dispatch checks for null, so clicks
     * before that are ignored.
     */
    public CommentClickListener clickListener = null;
    public CommentAdapter adapter;
    /**
     * When true, each bound row hides its reply count.
     */
    public boolean childCommentMode;


    /**
     * Row callbacks. Two screens listen with different method sets (ContentCommentsActivity:
     * onItemClick/onLikeClick/onReplyClick/onDeleteClick/onEditClick/onLoadMore;
     * YouTubeVideoContentActivity: on...Clicked), so every method has a no-op default and the view
     * calls both names of each event.
     */
    public interface CommentClickListener {

        default void onDeleteClick(int commentId) {
        }

        default void onLikeClick(int commentId) {
        }

        default void onReplyClick(ContentComment comment) {
        }

        default void onItemClick(int position) {
        }

        default void onEditClick(ContentComment comment) {
        }

        default void onLoadMore() {
        }

        default void onEditClicked(ContentComment item) {
        }

        default void onReplyClicked(ContentComment comment) {
        }

        default void onRefreshClicked() {
        }

        default void onReactionClicked(int commentId) {
        }

        default void onOpenListClicked(int sectionPosition) {
        }

        default void onDeleteClicked(int commentId) {
        }
    }

    public ContentCommentView(Context context) {

        this(context, null, 0);
    }

    public ContentCommentView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public ContentCommentView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        this.context = context;

        // The layout must be attached to this view before initViews looks up the recycler by id.
        inflate(context, R.layout.view_page_content_comment, this);

        // A failure here is only logged, so construction still completes but recyclerView or
        // adapter may stay null. onCommentSaved and refresh check for that.
        try {
            initViews();

        } catch (Exception e) {

            Logger2.log(TAG, "error=%s", e.getMessage());
        }
    }

    public final void initViews() {

        setupRecycler();
        setupListeners();
    }

    public final void setupListeners() {
    }

    public final void setupRecycler() {

        recyclerView = (RecyclerView) findViewById(R.id.comment_recycler_view);

        adapter = new CommentAdapter();

        recyclerView.setAdapter(adapter);
    }

    /**
     * Uses view type 0 for a comment row and 1 for the trailing loading row.
     */
    public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public boolean hasMore;

        /**
         * A latch that limits the loading row to one page request per reset, so rebinding that row
         * while a page is loading does not ask again.
         */
        public boolean loadMoreRequested;

        @Override
        public int getItemViewType(int position) {

            // while more pages exist, the last position shows the loading indicator
            if (isHasMore() && position == getItemCount() - 1) {
                return 1;
            }

            return 0;
        }

        @Override
        public int getItemCount() {

            // For example, 10 comments with hasMore true give 11 positions: 0 to 9 are comments
            // and 10 is the loader. With hasMore false there are 10. A null list gives 0 either
            // way.
            return comments != null ? comments.size() + (isHasMore() ? 1 : 0) : 0;
        }

        /**
         * Valid only for positions below comments.size(). The loader position has no comment.
         */
        public ContentComment getComment(int position) {

            return comments.get(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = null;

            if (viewType == 1) {
                view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.list_item_content_comment_progress_bar, parent, false);

                return new ProgressViewHolder(view);

            } else {
                view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.list_item_content_comment, parent, false);

                return new CommentViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // The type is computed again from the position rather than read from the holder, so it
            // agrees with onCreateViewHolder only while the list and hasMore are unchanged.
            int viewType = getItemViewType(position);

            if (viewType == 1) {

                try {

                    // If the image's drawable is not an AnimationDrawable, the cast fails and the
                    // error is logged and recorded, but the page request below still runs.
                    AnimationDrawable drawable = (AnimationDrawable)
                            ((ProgressViewHolder) holder).progressImage.getDrawable();
                    drawable.start();

                } catch (Exception e) {

                    Logger2.log(TAG, "error=%s", e.getMessage());

                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                // Both callback names are called because each listener overrides only one of them,
                // and the other falls back to a no-op default.
                if (loadMoreRequested == false && clickListener != null) {
                    loadMoreRequested = true;

                    clickListener.onLoadMore();
                    clickListener.onRefreshClicked();
                }

            } else {

                ContentComment comment = getComment(position);

                // The row's tag is its adapter position at bind time, and onItemClicked reads it
                // back.
                holder.itemView.setTag(position);

                bindComment(comment, (CommentViewHolder) holder);
            }
        }

        public boolean isHasMore() {

            return hasMore;
        }

        public void setHasMore(boolean hasMore) {

            this.hasMore = hasMore;
        }

        public void resetLoadMore() {

            loadMoreRequested = false;
        }

        public class CommentViewHolder extends RecyclerView.ViewHolder {

            public View bestImage;

            public TextView nicknameView;
            public TextView updatedAtView;
            public TextView contentView;
            public TextView likeCountView;
            public TextView childrenCountView;

            public View editView;
            public View deleteView;

            public CommentViewHolder(View itemView) {

                super(itemView);

                bestImage = itemView.findViewById(R.id.img_best);
                nicknameView = (TextView) itemView.findViewById(R.id.lbl_nickname);
                updatedAtView = (TextView) itemView.findViewById(R.id.updated_at_text_view);
                contentView = (TextView) itemView.findViewById(R.id.lbl_content_comment);
                likeCountView = (TextView) itemView.findViewById(R.id.lbl_like_count);
                childrenCountView = (TextView) itemView.findViewById(R.id.comment_children_count_text_view);

                editView = itemView.findViewById(R.id.edit_comment_view);
                deleteView = itemView.findViewById(R.id.lbl_comment_delete);

                itemView.setOnClickListener(this::onItemClicked);
                likeCountView.setOnClickListener(this::onLikeClicked);
                childrenCountView.setOnClickListener(this::onChildrenClicked);

                editView.setOnClickListener(this::onEditClicked);
                deleteView.setOnClickListener(this::onDeleteClicked);
            }

            private void onItemClicked(View v) {

                try {

                    // Unboxes the Integer position stored in onBindViewHolder. A missing tag
                    // throws, and the catch below swallows it silently.
                    int index = (int) v.getTag();

                    if (null != clickListener) {
                        clickListener.onItemClick(index);
                        clickListener.onOpenListClicked(index);
                    }

                } catch (Exception ignore) {
                }
            }

            private void onLikeClicked(View v) {

                try {

                    // The tag is the comment set in bindComment. If none is set, the null makes
                    // getId() throw, and the catch swallows it.
                    ContentComment item = (ContentComment) v.getTag();

                    if (null != clickListener) {
                        clickListener.onLikeClick(item.getId());
                        clickListener.onReactionClicked(item.getId());
                    }

                } catch (Exception ignore) {
                }
            }

            private void onChildrenClicked(View v) {

                try {

                    ContentComment item = (ContentComment) v.getTag();

                    if (null != clickListener) {
                        clickListener.onReplyClick(item);
                        clickListener.onReplyClicked(item);
                    }

                } catch (Exception ignore) {
                }
            }

            private void onEditClicked(View v) {

                try {

                    ContentComment item = (ContentComment) v.getTag();

                    if (null != clickListener) {
                        clickListener.onEditClick(item);
                        clickListener.onEditClicked(item);
                    }

                } catch (Exception ignore) {
                }
            }

            private void onDeleteClicked(View v) {

                try {

                    ContentComment item = (ContentComment) v.getTag();

                    // Delete does not reach the listener directly. It waits for the confirmation
                    // dialog's submit.
                    showDeleteDialog(item.getId());

                } catch (Exception ignore) {
                }
            }
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {

            public ImageView progressImage;

            public ProgressViewHolder(View itemView) {

                super(itemView);

                progressImage = (ImageView) itemView.findViewById(R.id.progress_image_view);
            }
        }
    }

    public final void bindComment(ContentComment item, CommentAdapter.CommentViewHolder holder) {

        if (item.getBest()) {
            holder.bestImage.setVisibility(View.VISIBLE);

        } else {
            holder.bestImage.setVisibility(View.GONE);
        }

        holder.nicknameView.setText(item.getNickname());

        // formatDate returns an empty string when parsing fails, so the row then shows no time.
        holder.updatedAtView.setText(formatDate(item.getUpdatedAt()));
        holder.contentView.setText(item.getCommentText());
        // Formats the count with the default locale's digits.
        holder.likeCountView.setText(String.format(Locale.getDefault(), "%d", item.getLikesCount()));
        holder.childrenCountView.setText(String.format(Locale.getDefault(), "%d", item.getChildrenCount()));

        // type 2 allows editing and deleting
        if (item.getStatus() == 2) {
            holder.editView.setVisibility(VISIBLE);
            holder.deleteView.setVisibility(VISIBLE);

        } else {
            holder.editView.setVisibility(GONE);
            holder.deleteView.setVisibility(GONE);
        }

        // Replies cannot be nested further, so in child mode the reply count is hidden on each
        // row.
        if (childCommentMode) {
            holder.childrenCountView.setVisibility(GONE);

        } else {
            holder.childrenCountView.setVisibility(VISIBLE);
        }

        // Rows are recycled, so each bind re-tags these views with the current ContentComment, and the
        // click handlers read it back.
        holder.likeCountView.setTag(item);
        holder.childrenCountView.setTag(item);

        holder.editView.setTag(item);
        holder.deleteView.setTag(item);
    }

    public final void showDeleteDialog(int commentId) {

        try {

            // No builder buttons are set. Confirmation arrives through setSubmitListener below.
            BaseDialog dialog = new BaseDialog.Builder(context)
                    .setTitleRes(R.string.comment_delete_title)
                    .setMessageRes(R.string.comment_delete_des)
                    .create();

            // The lambda captures this comment's id and this dialog, so each dialog deletes only
            // the comment it was opened for.
            dialog.setSubmitListener(v -> onDeleteConfirmed(commentId, dialog, v));

            dialog.show();

        } catch (Resources.NotFoundException e) {

            // Only a missing string resource is caught here, and any other exception from building
            // or showing the dialog propagates.
            Logger2.log(TAG, "error=%s", e.getMessage());

            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void onDeleteConfirmed(int commentId, BaseDialog dialog, View v) {

        // The listener hears about the delete before the dialog is dismissed.
        if (null != clickListener) {
            clickListener.onDeleteClick(commentId);
            clickListener.onDeleteClicked(commentId);
        }

        try {

            dialog.dismiss();

        } catch (Exception e) {

            Logger2.log(TAG, "error=%s", e.getMessage());

            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /** After a new comment was saved: the list restarts paging and shows its top (newest) row. */
    public void onCommentSaved() {
        if (adapter != null) {
            // Resetting the latch lets the loading row request a page again after the list is
            // reloaded.
            adapter.resetLoadMore();
        }
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public void setChildCommentMode(boolean childCommentMode) {

        // Applies from the next bind onward, so rows already shown keep their reply count until
        // the list is refreshed.
        this.childCommentMode = childCommentMode;
    }

    /** Same as setComments (YouTubeVideoContentActivity's name). */
    public void setData(List<ContentComment> list, boolean hasMore) {
        setComments(list, hasMore);
    }

    public void setComments(List<ContentComment> list, boolean hasMore) {

        // 이전 내역은 보관하지 않는다.
        this.comments = list;

        // A null or empty list hides the whole recycler view.
        if (null != this.comments && this.comments.size() > 0) {
            recyclerView.setVisibility(VISIBLE);

        } else {
            recyclerView.setVisibility(GONE);
        }

        // Only updates the flag. Row count and the loading row change on screen after refresh
        // calls notifyDataSetChanged.
        adapter.setHasMore(hasMore);
    }

    public final String formatDate(String dateString) {

        // The output has no offset and is rendered in the device's default time zone. For example,
        // a time of 12:00:00 with offset +0000 shows as 21:00:00 on a device set to +0900.
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String formattedDate = "";

        try {

            Date date = dateFormat.parse(dateString);

            formattedDate = outputDateFormat.format(date);

        } catch (Exception e) {

            Logger2.log(TAG, "error=%s", e.getMessage());
        }

        return formattedDate;
    }

    public void refresh() {

        try {

            if (adapter != null) {
                // Redraws with the current list and hasMore, then reopens the latch so the next
                // bound loading row can request a page.
                adapter.notifyDataSetChanged();
                adapter.resetLoadMore();
            }

        } catch (Exception e) {

            Logger2.log(TAG, "error=%s", e.getMessage());
        }
    }

    public void scrollToTop() {

        // Requires a layout manager on the recycler, or this throws a NullPointerException.
        recyclerView.getLayoutManager().scrollToPosition(0);
    }

    public void setOnWidgetClickListener(CommentClickListener clickListener) {

        this.clickListener = clickListener;
    }

    public void setSelection(int position) {

        // The position counts adapter rows, so it includes the loading row when one is shown.
        recyclerView.getLayoutManager().scrollToPosition(position);
    }
}
