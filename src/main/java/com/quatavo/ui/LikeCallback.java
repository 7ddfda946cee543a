/*
 * Receives the result of a like request started by WidgetClickListener and updates the host's web
 * view. Success shifts the stored likes count by one in the liked direction and redraws the heart
 * and the count. Error, failure and cancel restore the heart to previousLike, and only error shows
 * a toast. Each outcome clears the listener's likeInProgress flag, so the next tap is accepted.
 */
package com.quatavo.ui;

import com.braroto.moves.R;

import unnamed.CommentApi;
import unnamed.ToastUtils;

public class LikeCallback implements CommentApi.LikeResultCallback {

    public final WidgetClickListener listener;
    public final boolean previousLike;

    public LikeCallback(WidgetClickListener listener, boolean previousLike) {
        this.listener = listener;
        this.previousLike = previousLike;
    }

    @Override
    public void onError() {
        LockScreenWebViewActivity.getWebView(listener.hostActivity).setLikeView(previousLike);
        ToastUtils.showToast(listener.hostActivity, R.string.err_data_processing);
        WidgetClickListener.setLikeInProgress(listener, false);
    }

    @Override
    public void onFailure() {
        LockScreenWebViewActivity.getWebView(listener.hostActivity).setLikeView(previousLike);
        WidgetClickListener.setLikeInProgress(listener, false);
    }

    @Override
    public void onSuccess(String resourceId, boolean isLiked) {
        LockScreenWebViewActivity hostActivity = listener.hostActivity;
        // Example: a count of 10 becomes 11 when isLiked is true and 9 when it is false; the count
        // is read back after the update for the view.
        LockScreenWebViewActivity.setLikesCount(hostActivity, LockScreenWebViewActivity.getLikesCount(hostActivity) + (isLiked ? 1 : -1));
        LockScreenWebViewActivity.getWebView(listener.hostActivity).setLikeView(isLiked);
        LockScreenWebViewActivity.getWebView(listener.hostActivity).setLikesCountView(LockScreenWebViewActivity.getLikesCount(listener.hostActivity));
        WidgetClickListener.setLikeInProgress(listener, false);
    }

    @Override
    public void onCancelled() {
        LockScreenWebViewActivity.getWebView(listener.hostActivity).setLikeView(previousLike);
        WidgetClickListener.setLikeInProgress(listener, false);
    }
}
