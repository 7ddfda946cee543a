/*
 * Handles the buttons of a LockScreenWebViewActivity's web view: comments, back, open in browser,
 * like, share and bookmark. The comment, like, share and bookmark handlers read the host's content
 * fields through its static getters and log an analytics event with the source, resource id and
 * post type. Likes are shown on the view at once and sent through CommentApi with a LikeCallback,
 * and likeInProgress blocks further taps until that callback clears it.
 */
package com.quatavo.ui;

import android.content.Intent;

import com.braroto.quatavo.lockscreen.LockScreenWebView;
import com.braroto.quatavo.ui.ContentCommentsActivity;
import com.braroto.moves.R;

import unnamed.AnalyticsHelper;
import unnamed.BookmarkSyncHelper;
import unnamed.CommentApi;
import unnamed.ToastUtils;

public class WidgetClickListener implements LockScreenWebView.WidgetClickListener {
    /**
     * Set by onLikeChanged and cleared by LikeCallback through setLikeInProgress; while it is
     * true, like taps are dropped.
     */
    public boolean likeInProgress;
    public final LockScreenWebViewActivity hostActivity;

    public WidgetClickListener(LockScreenWebViewActivity activity) {
        hostActivity = activity;
    }

    public static void setLikeInProgress(WidgetClickListener listener, boolean likeInProgress) {
        listener.likeInProgress = likeInProgress;
    }

    @Override
    public void onCommentClicked() {
        // Opens the comment list for this resource at section position 0, passing on the source
        // and post type.
        Intent intent = new Intent(hostActivity, ContentCommentsActivity.class)
            .putExtra("extra_from", LockScreenWebViewActivity.getFrom(hostActivity))
            .putExtra("extra_post_type", LockScreenWebViewActivity.getPostType(hostActivity))
            .putExtra("extra_resource_id", LockScreenWebViewActivity.getResourceId(hostActivity))
            .putExtra("extra_list_section_position", 0);

        hostActivity.startActivity(intent);
        AnalyticsHelper.trackEvent("comment_text_view", hostActivity.pageName, "from", LockScreenWebViewActivity.getFrom(hostActivity),
                "resource_id", LockScreenWebViewActivity.getResourceId(hostActivity), "post_type", LockScreenWebViewActivity.getPostType(hostActivity));
    }

    @Override
    public void onBackClicked() {
        hostActivity.finish();
    }

    @Override
    public void onOpenInBrowser() {
        // Hides the ad, then finishes the host.
        hostActivity.setAdVisible(false);
        hostActivity.finish();
    }

    @Override
    public void onLikeChanged(boolean prevLiked) {
        if (likeInProgress) {
            return;
        }
        likeInProgress = true;

        // The heart flips to the new state at once, and LikeCallback keeps prevLiked so an error,
        // failure or cancel can flip it back. The -1 argument goes to CommentApi.setLike as is.
        LockScreenWebViewActivity.getWebView(hostActivity).setLikeSelected(!prevLiked, true);
        CommentApi.setLike(LockScreenWebViewActivity.getResourceId(hostActivity), -1, !prevLiked, new LikeCallback(this, prevLiked));

        AnalyticsHelper.trackEvent("like_view", hostActivity.pageName, "from", LockScreenWebViewActivity.getFrom(hostActivity),
                "resource_id", LockScreenWebViewActivity.getResourceId(hostActivity), "post_type", LockScreenWebViewActivity.getPostType(hostActivity),
                "is_liked", !prevLiked);
    }

    @Override
    public void onShareClicked() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The shared plain text is the default message followed by " -", a line break, then the
        // landing URL, offered through a chooser.
        intent.putExtra(Intent.EXTRA_TEXT, String.format("%s -\n%s", hostActivity.getString(R.string.share_web_view_default_message),
                LockScreenWebViewActivity.getLandingUrl(hostActivity)));
        intent.setType("text/plain");
        hostActivity.startActivity(Intent.createChooser(intent, hostActivity.getString(R.string.share_intent_title)));
        AnalyticsHelper.trackEvent("share_button", hostActivity.pageName, "from", LockScreenWebViewActivity.getFrom(hostActivity),
                "resource_id", LockScreenWebViewActivity.getResourceId(hostActivity), "post_type", LockScreenWebViewActivity.getPostType(hostActivity),
                "post_id", LockScreenWebViewActivity.getPostId(hostActivity));
    }

    @Override
    public void onBookmarkChanged(boolean prevBookmark) {
        // The flipped bookmark state is saved through BookmarkSyncHelper, with the trailing 1
        // passed as is, and pending changes are synced when the host is destroyed. The toast text
        // depends on whether the content was bookmarked before.
        BookmarkSyncHelper.saveBookmark(hostActivity, LockScreenWebViewActivity.getResourceId(hostActivity), !prevBookmark, 1);
        LockScreenWebViewActivity.getWebView(hostActivity).setBookmark(!prevBookmark);
        ToastUtils.showMessage(hostActivity, prevBookmark ? "북마크가 해제되었습니다." : "콘텐츠가 북마크되었습니다.\n앱 내 [콘텐츠 모아보기]에서 확인하세요.");

        AnalyticsHelper.trackEvent("btn_bookmark", hostActivity.pageName, "from", LockScreenWebViewActivity.getFrom(hostActivity),
                "resource_id", LockScreenWebViewActivity.getResourceId(hostActivity), "post_type", LockScreenWebViewActivity.getPostType(hostActivity),
                "is_bookmarked", !prevBookmark);
    }
}
