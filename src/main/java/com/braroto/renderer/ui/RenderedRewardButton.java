/*
 * A button for reward ads. On click it fires its tracking url, runs its action uri, hides the
 * reward views, and forwards the click with its component to an outside listener. Hiding marks the
 * reward claimed in RewardButtonComponent using the uri's click_ref parameter, then sets views
 * with ids ad_reward_1 to ad_reward_4 to GONE inside the nearest renderable parent. When a button
 * whose uri is already claimed is attached to a window, it hides them again, so a re-created
 * layout stays hidden.
 */
package com.braroto.renderer.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.braroto.renderer.model.RewardButtonComponent;

import unnamed.ActionHelper;
import unnamed.DimenUtils;
import unnamed.ViewComponent;

public class RenderedRewardButton extends AppCompatButton implements Renderable {
    public String trackingUrl;
    public Uri actionUri;
    public ViewComponent component = null;
    public ClickListener clickListener;

    public RenderedRewardButton(Context context) {
        this(context, null);
    }

    public static void hideRewardViews(Renderable renderable, Uri actionUri) {
        // The claim is recorded before the null check, so it holds even when no renderable parent
        // is found. A uri without click_ref yields a null id.
        String referenceId = actionUri.getQueryParameter("click_ref");
        RewardButtonComponent.markRewardClaimed(referenceId);

        if (renderable == null || renderable.getView() == null)
            return;

        // Ids are resolved by name and searched only within the renderable's view tree; a missing
        // id or view is skipped.
        for (int i = 1; i <= 4; i++) {
            int targetId = DimenUtils.getIdByName("ad_reward_" + i);
            View targetView = renderable.getView().findViewById(targetId);
            if (targetView != null) {
                targetView.setVisibility(GONE);
            }
        }
    }

    public void hideRewardAds() {
        hideRewardViews(DimenUtils.findRenderableParent(this), actionUri);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (actionUri != null && RewardButtonComponent.isRewardClaimed(actionUri)) {
            hideRewardAds();
        }
    }

    public RenderedRewardButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RenderedRewardButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClickListener();
    }

    @Override
    public void render(@Nullable RenderCallback callback) {
        if (callback != null)
            callback.onComplete(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void start() {
    }

    @Override
    public void setClickListener(ClickListener clickListener) {
        // A null listener is ignored, so any earlier listener is kept.
        if (clickListener != null) {
            this.clickListener = clickListener;
        }
    }

    public OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Order is tracking, then the action and hiding, then the outside listener. The
            // listener fires only after setComponent has supplied a component, and it fires
            // whether or not actionUri is set.
            if(!TextUtils.isEmpty(trackingUrl))
                ActionHelper.fireTrackingUrl(RenderedRewardButton.this.getContext(), trackingUrl);
            if (actionUri != null) {
                ActionHelper.handleActionUri(RenderedRewardButton.this, actionUri);
                hideRewardAds();
            }

            if (component != null && clickListener != null)
                clickListener.onClick(component);
        }
    };

    @Override
    public void setActionCompleteListener(ActionCompleteListener listener) {}

    public final void initClickListener() {
        setOnClickListener(onClickListener);
    }

    @Override
    public void stop() {
    }

    public Uri getActionUri() {
        return actionUri;
    }

    public void setActionUri(Uri uri) {
        this.actionUri = uri;
    }

    public void setActionTrackingUrl(String url) {
        this.trackingUrl = url;
    }

    public void setComponent(ViewComponent component) {
        this.component = component;
    }
}
