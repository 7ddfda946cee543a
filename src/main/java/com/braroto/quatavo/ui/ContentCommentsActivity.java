/*
 * Shows a comment list for one resource, or the replies under one parent comment, and lets the
 * user write, edit, delete and like comments and page through more of them. The mode and the
 * request keys come from launch extras read in initData, which also runs the first list request.
 * Every action goes through CommentApi under a shared loading dialog. On success it calls
 * loadComments(0) to rebuild the list and sets RESULT_OK, so a parent screen that launched this
 * one for replies reloads its own list. The editingComment field decides whether saving creates a
 * new comment or updates an existing one.
 */
package com.braroto.quatavo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.quatavo.ui.widget.ContentCommentView;
import com.braroto.moves.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AnalyticsLogger;
import unnamed.CommentApi;
import unnamed.ContentComment;
import unnamed.KeyboardHelper;
import unnamed.LoadingDialog;
import unnamed.Logger3;
import unnamed.ToastUtils;
import unnamed.WindowStyleKt;

/**
 * Fields are filled in two stages. onInitData looks up the views and builds the list widget and
 * loading dialog, onInitViews wires their listeners, and initData fills the request keys and the
 * comment state.
 */
public class ContentCommentsActivity extends BaseActivity {
    public static final String TAG = Logger3.tagOf(ContentCommentsActivity.class);
    public TextView countLabel;
    public View backButton;
    public ViewGroup commentContainer;
    public ContentCommentView commentView;
    public LoadingDialog loadingDialog;
    public EditText commentEdit;
    public View saveButton;
    public ViewGroup rootLayout;
    public KeyboardHelper keyboardHelper;
    public String from;
    public int postType;
    public String resourceId;
    public int parentCommentId;
    /**
     * True when a parent comment id of 0 or more was passed. With the default of -1 the screen
     * lists top-level comments.
     */
    public boolean childCommentMode;
    /**
     * Number shown in the header label. It is the callback total minus the callback's third value,
     * not the size of the list.
     */
    public int commentCount;
    public int listSectionPosition;
    public View writeDialogBackground;
    public TextView lengthLabel;
    public View topLineView;
    public List<ContentComment> comments;
    /**
     * Time in milliseconds of the last accepted save. 0 means there has been no save yet, or the
     * last one failed, so the next save is not throttled.
     */
    public long lastSaveTime;
    /**
     * Non-null while the user is editing an existing comment. saveComment then sends an update
     * instead of creating a new comment.
     */
    public ContentComment editingComment;
    /**
     * Offset of the next page. It is the number of comments fetched so far, counted from offset 0.
     */
    public int loadedCount;
    public boolean hasMore;

    /**
     * view initialization
     */
    @Override
    public void onInitViews() {
        backButton.setOnClickListener(this::onBackClicked);
        commentView.setOnWidgetClickListener(new ContentCommentView.CommentClickListener() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onLoadMore() {
                // Asks for the page that starts after the rows already fetched. For example, with
                // 20 rows loaded this requests offset 20 and appends the results.
                loadComments(loadedCount);
            }

            @Override
            public void onLikeClick(int position) {
                likeComment(position);
                AnalyticsLogger.logEvent("lbl_like_count", screenName, "from", from, "is_child_comments", childCommentMode, "resource_id", resourceId, "post_type", postType, "parent_comment_id", parentCommentId);
            }

            @Override
            public void onReplyClick(ContentComment comment) {
                // Opens another instance of this screen in reply mode for the tapped comment.
                // Request code 100 matches REQ_CODE_UPDATE_COMMENT_リスト, so a RESULT_OK from the
                // reply screen makes onActivityResult reload this list.
                startActivityForResult(new Intent(ContentCommentsActivity.this, ContentCommentsActivity.class)
                                .putExtra("extra_from", from)
                                .putExtra("extra_post_type", postType)
                                .putExtra("extra_resource_id", resourceId)
                                .putExtra("extra_parent_comment_id", comment.getId())
                                .putExtra("extra_list_section_position", 0)
                        , 100
                );
            }

            @Override
            public void onDeleteClick(int position) {
                deleteComment(position);
                AnalyticsLogger.logEvent("lbl_comment_delete", screenName, "from", from, "is_child_comments", childCommentMode, "resource_id", resourceId, "post_type", postType, "parent_comment_id", parentCommentId);
            }

            @Override
            public void onEditClick(ContentComment comment) {
                // Loads the comment text into the input and marks it as being edited, then shows
                // the keyboard and puts the cursor at the end. Saving now goes through the update
                // path.
                commentEdit.setText(comment.getCommentText());
                editingComment = comment;
                keyboardHelper.showKeyboard();
                commentEdit.requestFocusFromTouch();
                commentEdit.setSelection(commentEdit.getText().length());
                AnalyticsLogger.logEvent("edit_comment_view", screenName, "from", from, "is_child_comments", childCommentMode, "resource_id", resourceId, "post_type", postType, "parent_comment_id", parentCommentId);
            }
        });

        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // KeyboardHelper watches the root layout and reports keyboard show and hide. Its callbacks
        // toggle the dimmed write background and the top divider.
        keyboardHelper = new KeyboardHelper(rootLayout, inputMethodManager);
        keyboardHelper.setListener(new KeyboardHelper.Listener() {
            @Override
            public void onKeyboardShown() {
                // View changes are posted with runOnUiThread, so the visibility updates run on the
                // UI thread whatever thread the helper reports from.
                runOnUiThread(this::showWriteDialog);
            }

            @Override
            public void onKeyboardHidden() {
                runOnUiThread(this::hideWriteDialog);
            }

            private void showWriteDialog() {
                writeDialogBackground.setVisibility(View.VISIBLE);
                topLineView.setVisibility(View.GONE);
            }

            private void hideWriteDialog() {
                writeDialogBackground.setVisibility(View.GONE);
                topLineView.setVisibility(View.VISIBLE);
                // Hiding the keyboard while editing counts as cancelling the edit. The text is
                // cleared, a toast is shown and editingComment is dropped, so the next save
                // creates a new comment.
                if (editingComment != null) {
                    commentEdit.setText("");
                    ToastUtils.showText(ContentCommentsActivity.this, "댓글 수정이 취소 되었습니다.");
                    editingComment = null;
                }
            }
        });

        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the running character count followed by a slash. For example, 12
                // characters gives "12/".
                lengthLabel.setText(s.length() + "/");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Touching the dimmed area behind the input closes the keyboard, which in turn runs
        // hideWriteDialog.
        writeDialogBackground.setOnTouchListener(this::onWriteDialogTouched);

        saveButton.setOnClickListener(this::saveComment);
    }

    private void saveComment(View view) {
        // Edit path. Unchanged text only shows a toast and sends nothing. Unlike the create path,
        // this path does not check for empty text.
        if (editingComment != null) {
            if (commentEdit.getText().toString().equals(editingComment.getCommentText())) {
                ToastUtils.showText(ContentCommentsActivity.this, "수정된 댓글이 없습니다");
            } else {
                long curTime = System.currentTimeMillis();
                // Throttles saves to one per 10 seconds. Suppose the last save was accepted at
                // time T. A second tap at T+4000 ms gives 4000, which is not over 10000, so only
                // the limit toast is shown. A tap at T+10001 ms is accepted.
                if (lastSaveTime == 0 || curTime - lastSaveTime > 10000) {
                    lastSaveTime = curTime;
                    updateComment(editingComment.getId(), commentEdit.getText().toString());
                } else {
                    ToastUtils.showRes(ContentCommentsActivity.this, R.string.comment_save_limit_time);
                }
            }
        } else {
            // Create path. Empty input shows a toast instead of sending a request.
            if (!TextUtils.isEmpty(commentEdit.getText())) {
                long curTime = System.currentTimeMillis();
                if (lastSaveTime == 0 || curTime - lastSaveTime > 10000) {
                    lastSaveTime = curTime;
                    createComment(commentEdit.getText().toString());
                    AnalyticsLogger.logEvent("lbl_save_comment", screenName, "from", from, "is_child_comments", childCommentMode, "resource_id", resourceId, "post_type", postType, "parent_comment_id", parentCommentId);
                } else {
                    ToastUtils.showRes(ContentCommentsActivity.this, R.string.comment_save_limit_time);
                }
            } else {
                //댓글 작성 안한 경우
                ToastUtils.showRes(ContentCommentsActivity.this, R.string.comment_no_write);
            }
        }
    }

    /**
     * Returns true to consume the touch, so it does not reach the views under the dimmed
     * background.
     */
    private boolean onWriteDialogTouched(View view, MotionEvent motionEvent) {
        ContentCommentsActivity.this.keyboardHelper.hideKeyboard();
        return true;
    }

    @Override
    public void onInitData() {
        // The views are looked up here and the list widget is added to its container at run time.
        // initData later calls commentView.setChildCommentMode, so commentView must exist before
        // initData runs.
        rootLayout = findViewById(R.id.root_layout);
        countLabel = findViewById(R.id.lbl_comment_count);
        backButton = findViewById(R.id.view_comment_detail_back);
        commentContainer = findViewById(R.id.view_comment);
        commentEdit = findViewById(R.id.lbl_comment_edit);
        saveButton = findViewById(R.id.lbl_save_comment);
        writeDialogBackground = findViewById(R.id.lbl_comment_write_dialog_bg);
        lengthLabel = findViewById(R.id.lbl_comment_lenth);
        topLineView = findViewById(R.id.comment_top_line_view);
        commentView = new ContentCommentView(this);
        commentContainer.addView(commentView);

        loadingDialog = new LoadingDialog(this);
        // The dialog cannot be cancelled, so it stays up until a request callback dismisses it.
        loadingDialog.setCancelable(false);

        WindowStyleKt.setStatusBarColor(this, R.color.color_white_100);
        WindowStyleKt.setLightStatusBar(this, true);
    }

    @Override
    public void trackScreen() {
        AnalyticsLogger.logScreen(screenName, "from", from, "is_child_comments", childCommentMode, "resource_id", resourceId, "post_type", postType, "parent_comment_id", parentCommentId);
    }

    /**
     * event handler
     */
    private void onBackClicked(View view) {
        finish();
    }

    private static final int REQ_CODE_UPDATE_COMMENT_リスト = 100;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the reply-screen request code is handled here. Any other code goes to the base
        // class.
        switch (requestCode) {
            case REQ_CODE_UPDATE_COMMENT_リスト:
                if (resultCode == RESULT_OK) {
                    // A reply screen returns RESULT_OK after any successful change, and the list
                    // is then rebuilt from the first page.
                    loadComments(0);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_comment);
        setStatusBarStyle();
        // initPage runs before initData, and initData depends on views already being set up.
        initPage();
        initData();
    }

    public final void initData() {
        // Starts with an empty list so that loadComments can append to it before the first
        // response arrives.
        comments = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            try {
                from = intent.getStringExtra("extra_from");    // extras can be null
                postType = intent.getIntExtra("extra_post_type", -1);
                resourceId = intent.getStringExtra("extra_resource_id");
                parentCommentId = intent.getIntExtra("extra_parent_comment_id", -1);
                // Reply mode is decided only by the parent id. A missing extra gives -1, which is
                // top-level mode.
                childCommentMode = parentCommentId >= 0;
                listSectionPosition = intent.getIntExtra("extra_list_section_position", 0);
                commentView.setChildCommentMode(childCommentMode);
            } catch (Exception e) {
                Logger3.error(TAG, "error=%s", e.getMessage());
            }
        } else {
            finish();
        }

        try {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            Logger3.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // First page request at offset 0. Unlike loadComments, it jumps to the list position
        // passed by the caller.
        CommentApi.requestCommentList(resourceId, parentCommentId, 0, new CommentApi.CommentListCallback() {
            @Override
            public void onLoaded(List<ContentComment> data, int total, int offset) {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    Logger3.error(TAG, "error=%s", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                comments = data;
                // The header count subtracts the callback's third value from the total. For
                // example, a total of 30 and a third value of 2 gives a label count of 28.
                commentCount = total - offset;
                loadedCount = data.size();
                // More pages exist while fewer rows than the total have been fetched. For example,
                // 20 of 50 gives true.
                hasMore = loadedCount < total;
                commentView.setComments(comments, hasMore);
                commentView.refresh();
                // Scrolls to the position from the launch extra. Reply screens are always opened
                // with 0.
                commentView.setSelection(listSectionPosition);
                updateCountLabel(commentCount);
            }

            @Override
            public void onError() {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    Logger3.error(TAG, "error=%s", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                ToastUtils.showRes(ContentCommentsActivity.this, R.string.err_data_processing);
                // If the first load fails the screen closes. Failures in later loads only show a
                // toast.
                ContentCommentsActivity.this.finish();
            }
        });
    }

    public final void deleteComment(final int pos) {
        try {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            Logger3.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        Logger3.log(TAG, "requestCommentDelete ");
        // The value passed here is the list position reported by the widget's delete click.
        CommentApi.requestCommentDelete(pos, new CommentApi.CommentActionCallback() {
            @Override
            public void onSuccess() {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    Logger3.error(TAG, "error=%s", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                ToastUtils.showRes(ContentCommentsActivity.this, R.string.comment_delete_success);
                // After a delete the whole list is reloaded from offset 0 rather than removing the
                // row locally, and the caller is told that something changed.
                loadComments(0);
                setResult(RESULT_OK);
            }

            @Override
            public void onError() {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }

                    ToastUtils.showRes(ContentCommentsActivity.this, R.string.err_data_processing);
                } catch (Exception e) {
                    Logger3.error(TAG, "error=%s", e.toString());
                }
            }
        });
    }

    public final void updateComment(final int commentId, String text) {
        try {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            Logger3.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        CommentApi.requestCommentUpdate(text, commentId, new CommentApi.CommentActionCallback() {
            @Override
            public void onSuccess() {
                // Cleared first, so a later keyboard hide does not show the edit-cancelled toast
                // for a comment that was already saved.
                editingComment = null;
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    Logger3.error(TAG, "error=%s", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                // loadComments is asynchronous. The search below runs over the list as it was
                // before this reload returns.
                loadComments(0);
                ToastUtils.showText(ContentCommentsActivity.this, "댓글이 수정되었습니다");
                commentEdit.setText("");
                // Falls back to position 0 when no row has the updated id.
                int updatedItem = 0;
                for (int i = 0; i < comments.size(); i++) {
                    if (comments.get(i).getId() == commentId) {
                        updatedItem = i;
                        break;
                    }
                }
                commentView.setSelection(updatedItem);
                setResult(RESULT_OK);
            }

            @Override
            public void onError() {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // Resets the throttle so the user can retry at once after a failed update.
                    lastSaveTime = 0;
                    ToastUtils.showRes(ContentCommentsActivity.this, R.string.err_data_processing);
                } catch (Exception e) {
                    Logger3.error(TAG, "error=%s", e.toString());
                }
            }
        });
    }

    public final void loadComments(int offset) {

        // The loading dialog is shown only for a full reload. Pages loaded by scrolling further
        // fetch quietly, although the callbacks still call dismiss.
        if (offset <= 0) {
            try {
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            } catch (Exception e) {
                Logger3.error(TAG, "error=%s", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        Logger3.log(TAG, "requestCommentList ");
        CommentApi.requestCommentList(resourceId, parentCommentId, offset, new CommentApi.CommentListCallback() {
            @Override
            public void onError() {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }

                    ToastUtils.showRes(ContentCommentsActivity.this, R.string.err_data_processing);
                } catch (Exception e) {
                    Logger3.error(TAG, "error=%s", e.toString());
                }
            }

            @Override
            public void onLoaded(List<ContentComment> data, int total, int excludedCount) {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    Logger3.error(TAG, "error=%s", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                try {
                    // Counts from the requested offset. For example, offset 20 with 15 rows gives
                    // 35, and with a total of 50 hasMore stays true.
                    loadedCount = offset + data.size();
                    hasMore = loadedCount < total;

                    // A positive offset appends the page to the current list. Offset 0 replaces
                    // the list with the new data.
                    if (offset > 0) {
                        comments.addAll(data);
                    } else {
                        comments = data;
                    }

                    // Same header rule as in initData: the total minus the callback's third value.
                    commentCount = total - excludedCount;
                    commentView.setComments(comments, hasMore);
                    commentView.refresh();

                    updateCountLabel(commentCount);
                } catch (Exception e) {
                    Logger3.error(TAG, "error=%s", e.getMessage());
                    ToastUtils.showRes(ContentCommentsActivity.this, R.string.err_data_processing);
                }
            }
        });
    }

    public final void likeComment(final int pos) {
        try {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            Logger3.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        Logger3.log(TAG, "requestCommentReaction ");
        // Always sends a like (true), passing null and the tapped list position.
        CommentApi.requestCommentReaction(null, pos, true, new CommentApi.ReactionCallback() {
            @Override
            public void onReacted(String commentId, boolean success) {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    Logger3.error(TAG, "error=%s", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                // The list is reloaded only on a successful reaction. RESULT_OK is set either way.
                if (success) {
                    ToastUtils.showRes(ContentCommentsActivity.this, R.string.comment_reaction_success);
                    loadComments(0);
                }
                setResult(RESULT_OK);
            }

            // The server reports that this comment was already liked. Only the dialog is closed
            // and a toast is shown, and the list is left as it is.
            @Override
            public void onAlreadyLiked() {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    Logger3.error(TAG, "error=%s", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                ToastUtils.showText(ContentCommentsActivity.this, "이미 좋아요 한 댓글입니다.");
            }

            // Liking one's own comment is refused with a toast, and no result is set.
            @Override
            public void onOwnComment() {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    Logger3.error(TAG, "error=%s", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                ToastUtils.showText(ContentCommentsActivity.this, "본인 댓글에는 좋아요 할 수 없습니다.");
            }

            @Override
            public void onError() {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }

                    ToastUtils.showRes(ContentCommentsActivity.this, R.string.err_data_processing);
                } catch (Exception e) {
                    Logger3.error(TAG, "error=%s", e.toString());
                }
            }
        });
    }

    public final void createComment(String text) {
        try {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            Logger3.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // In reply mode the resource id is sent as null, leaving the parent comment id to place
        // the new reply. In top-level mode the resource id is sent along with the parent id of -1.
        CommentApi.requestCommentSave(text, !childCommentMode ? resourceId : null, parentCommentId, new CommentApi.CommentActionCallback() {
            @Override
            public void onSuccess() {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    Logger3.error(TAG, "error=%s", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                loadComments(0);
                ToastUtils.showRes(ContentCommentsActivity.this, R.string.comment_save_success);
                commentEdit.setText("");
                // Lets the list widget react to the new comment after the input has been cleared.
                commentView.onCommentSaved();
                setResult(RESULT_OK);
            }

            @Override
            public void onError() {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // A failed save clears the throttle so that an immediate retry is allowed.
                    lastSaveTime = 0;
                    ToastUtils.showRes(ContentCommentsActivity.this, R.string.err_data_processing);
                } catch (Exception e) {
                    Logger3.error(TAG, "error=%s", e.toString());
                }
            }
        });
    }

    public final void updateCountLabel(int count) {
        // The count is shown in parentheses only when it is positive. A count of 0 or below shows
        // the bare title, which is the reply-list title in reply mode and the comment-list title
        // otherwise.
        if (count > 0) {
            // The default locale is used to format the number. For example, 28 in comment mode
            // becomes the comment-list title followed by "(28)".
            countLabel.setText(String.format(Locale.getDefault(), childCommentMode ? "답글 목록 (%d)" : "댓글 목록 (%d)", count));
        } else {
            countLabel.setText(childCommentMode ? "답글 목록" : "댓글 목록");
        }
    }
}
