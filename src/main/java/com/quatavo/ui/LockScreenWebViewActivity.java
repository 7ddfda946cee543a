/*
 * Hosts a LockScreenWebView shown over the lock screen for one piece of content, identified by
 * intent extras for source, landing URL, post id, post type and resource id. onCreate builds the
 * web view, wires a WidgetClickListener to its buttons, loads the landing URL after AdIdManager
 * rewrites it, and makes the view the content. Like and comment counts are fetched into likesCount
 * in onStartLoad, and the static getters plus setLikesCount give WidgetClickListener and
 * LikeCallback access to this state. Pause and resume forward to the web view's timers and ad;
 * destroy syncs pending bookmarks and releases the web view and the count request.
 */
package com.quatavo.ui;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.braroto.quatavo.lockscreen.LockScreenWebView;
import com.braroto.quatavo.model.SocialCount;
import com.braroto.moves.R;

import io.reactivex.disposables.Disposable;

import java.util.List;

import unnamed.AdIdManager;
import unnamed.AnalyticsHelper;
import unnamed.BookmarkSyncHelper;
import unnamed.CommentApi;
import unnamed.Logger2;
import unnamed.WindowStyleKt;

public class LockScreenWebViewActivity extends BaseActivity {

    public static final String TAG = Logger2.makeTag(LockScreenWebViewActivity.class);
    public String from;
    public String resourceId;
    public String landingUrl;
    public int postId;
    public int postType;
    /**
     * Cached like count, set from the server in loadSocialCounts and shifted by LikeCallback after
     * a like change.
     */
    public int likesCount;

    public LockScreenWebView webView;
    public Disposable socialCountDisposable;

    @Override
    public void onStartLoad() {
        super.onStartLoad();

        loadSocialCounts();
    }


    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // On API 25 and below the override configuration is dropped and the superclass method is
        // never called.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            return;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void logPageEnter() {
        AnalyticsHelper.trackPage(pageName, "from", from, "resource_id", resourceId, "post_type", postType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        from = getIntent().getStringExtra("extra_from");
        landingUrl = getIntent().getStringExtra("extra_landing_url");
        // A missing post id or post type extra defaults to -1.
        postId = getIntent().getIntExtra("extra_post_id", -1);

        resourceId = getIntent().getStringExtra("extra_resource_id");
        // Without a resource id extra, one is derived from the post id, which may be that -1
        // default.
        if (TextUtils.isEmpty(resourceId)) {
            resourceId = CommentApi.toResourceId(postId);
        }

        postType = getIntent().getIntExtra("extra_post_type", -1);

        webView = new LockScreenWebView(this);
        webView.setOnWidgetClick(new WidgetClickListener(this));
        webView.setBookmarkSelected(BookmarkSyncHelper.isBookmarked(LockScreenWebViewActivity.this, resourceId), false);
        webView.setContentLayoutVisibility(View.VISIBLE);

        // requestFocus, the ad-id rewrite and loadUrl share one try block, so if one throws the
        // later ones are skipped.
        try {
            webView.requestFocus();

            String finalUrl = AdIdManager.getInstance().applyAdId(landingUrl);
            webView.loadUrl(finalUrl);
        } catch (Exception e) {
            // the page is still shown when the landing URL can't be loaded
        }
        showOverLockScreen();
        setContentView(webView);
        setActionBarMode(0);
        refreshContent();

        WindowStyleKt.setStatusBarColorRes(this, R.color.color_white_100);
        WindowStyleKt.setLightStatusBars(this, true);
    }

    @Override
    public void onDestroy() {
        // Pending bookmark changes are synced before the web view is destroyed; super.onDestroy
        // runs last.
        BookmarkSyncHelper.syncPendingBookmarks(LockScreenWebViewActivity.this, null);

        webView.destroy();

        if (socialCountDisposable != null && !socialCountDisposable.isDisposed()) {
            socialCountDisposable.dispose();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // A full-screen custom view is closed before the timers and the ad are paused.
        if (webView != null && webView.isFullScreen()) {
            webView.hideCustomView();
        }

        webView.pauseWebTimers();
        webView.pauseAd();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        webView.resumeWebTimers();
        webView.resumeAd();
    }

    /**
     * Static accessors that WidgetClickListener and LikeCallback use to read and write this
     * activity's fields.
     */
    public static String getFrom(LockScreenWebViewActivity activity) {
        return activity.from;
    }

    public static String getLandingUrl(LockScreenWebViewActivity activity) {
        return activity.landingUrl;
    }

    public static int getLikesCount(LockScreenWebViewActivity activity) {
        return activity.likesCount;
    }

    public static LockScreenWebView getWebView(LockScreenWebViewActivity activity) {
        return activity.webView;
    }

    public static int getPostId(LockScreenWebViewActivity activity) {
        return activity.postId;
    }

    public static int getPostType(LockScreenWebViewActivity activity) {
        return activity.postType;
    }

    public static String getResourceId(LockScreenWebViewActivity activity) {
        return activity.resourceId;
    }

    public static void setLikesCount(LockScreenWebViewActivity activity, int count) {
        activity.likesCount = count;
    }

    /**
     * Only the first SocialCount is used, and an empty list or a failed request leaves likesCount
     * and the views as they were. Each call replaces socialCountDisposable, which onDestroy
     * disposes if it is still active.
     */
    public final void loadSocialCounts() {
        socialCountDisposable = CommentApi.getSocialCounts(resourceId, new CommentApi.SocialCountCallback() {
            @Override
            public void onLoaded(List<SocialCount> items) {
                if (items.size() > 0) {
                    SocialCount count = items.get(0);
                    likesCount = count.getLikesCount();
                    webView.setLikesCountView(likesCount);
                    webView.setCommentsCountView(count.getCommentsCount());
                    webView.setLikeView(count.isLiked());
                }
            }

            @Override
            public void onFailed() {}
        });
    }
}
