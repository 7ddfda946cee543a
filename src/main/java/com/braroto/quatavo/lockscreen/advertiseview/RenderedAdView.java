package com.braroto.quatavo.lockscreen.advertiseview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.quatavo.ads.model.Ad;
import com.braroto.quatavo.ads.model.RenderContentAd;
import com.braroto.quatavo.ads.model.render.content.Content;
import com.braroto.quatavo.lockscreen.LockScreenActivity;
import com.braroto.moves.R;
import com.braroto.renderer.ui.Renderable;
import com.braroto.renderer.ui.RenderedRewardButton;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdIdManager;
import unnamed.AnalyticsHelper;
import unnamed.DpUtil;
import unnamed.EventLog;
import unnamed.AdManager;
import unnamed.Logger2;
import unnamed.RendererFactory;
import unnamed.ViewTemplateStore;
import unnamed.ViewComponent;
import unnamed.WindowUtilsKt;

public class RenderedAdView extends LazyloadAdView {
    public static final String TAG = Logger2.makeTag(RenderedAdView.class);

    public boolean useFullscreenPlaceHolder;

    public ViewGroup baseLayout;

    public Renderable renderer;

    // ## 리워드 버튼 표시 여부
    public boolean rewardEnabled = true;

    // Creates a new instance of the RenderedAdView class.
    // This method calls the inflateLayout method to inflate the layout of the ad view.
    public RenderedAdView(Context context) {
        super(context);

        inflateLayout();
    }

    /**
     * This constructor does not inflate, so baseLayout stays null until inflateLayout runs.
     */
    public RenderedAdView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }

    // Called when the ad view is paused. This method stops the renderer.
    @Override
    public void pause() {
        // pause and stop both stop the renderer. start restarts it.
        super.pause();

        if (renderer != null) {
            renderer.stop();
        }
    }

    // This method starts the renderer.
    @Override
    public void start() {
        super.start();

        if (renderer != null) {
            renderer.start();
        }
    }

    // This method gets the current OverlayIndicator for the ad view, which depends on whether the ad has multiple contents.
    @Override
    public OverlayIndicator getOverlayIndicator() {
        return ad != null && ad.hasMultipleContents() ? OverlayIndicator.MULTI_CONTENT_INDICATOR : OverlayIndicator.NONE;
    }

    /**
     * Once set, this flag stays set: setAd only ever sets it to true.
     */
    public void setUseFullscreenPlaceHolder(boolean enabled) {
        useFullscreenPlaceHolder = enabled;
    }

    // This method stops the renderer.
    @Override
    public void stop() {
        super.stop();

        if (renderer != null) {
            renderer.stop();
        }
    }

    public Content content;

    public JSONObject templateData;

    public JSONArray templateArray;

    // Applies the macro replacement to the template text and replaces {AD_REWARD} with the reward value of the ad, if it is not 0. The modified template text is then converted to a JSONArray for use in rendering the ad view.
    public void applyRewardTemplate() {
        try {
            // The template is edited as text and reparsed. Macros are replaced first, then
            // {AD_REWARD}.
            String templateText = templateArray.toString();

            templateText = AdIdManager.getInstance().replaceMacros(templateText);
            // A reward of 0 leaves an empty string. For example, 50 gives "50".
            templateText = templateText.replace("{AD_REWARD}", ad.getRewardView() != 0 ? String.valueOf(ad.getRewardView()) : "");

            // If reparsing fails, templateArray keeps its previous value and the error is only
            // logged.
            templateArray = new JSONArray(templateText);
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    // Renders the ad content using the provided template data and array.
    // The method sets up the renderer and its click listener, and adds the rendered view to the layout.
    // The method also sets the pendingView visibility to INVISIBLE if the fullscreen placeholder is not used.
    public void renderTemplate(JSONArray template, JSONObject data) {
        try {
            this.templateArray = template;
            this.templateData = data;

            // Clearing first keeps baseLayout limited to one rendered view.
            baseLayout.removeAllViews();

            // 리워드 버튼 표시여부 판단
            rewardEnabled = RendererFactory.isRewardEnabled(templateArray, templateData);

            renderer = RendererFactory.create(getContext(), template, data);
            renderer.render(renderListener);
            renderer.setClickListener(clickListener);

            baseLayout.addView(renderer.getView());

            // Without the fullscreen placeholder, the pending view is hidden right away. With it,
            // onComplete hides it once rendering finishes.
            if (!useFullscreenPlaceHolder) {
                pendingView.setVisibility(INVISIBLE);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "## error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);

            // A failed render removes this slide from the lock screen.
            notifyFallbackToActivity();
        }
    }

    // This method sets the ad for the view. If the ad is a RenderContentAd that is neither of ad type 38 nor 39, it loads the content and takes the template data and array from it. Otherwise it uses the fullscreen placeholder and takes the view item and the template of the ad. If the template data is not null, it renders the template. Otherwise, it inflates the view layout and shows the placeholder.
    @Override
    public void setAd(Ad ad) {
        super.setAd(ad);

        try {
            // Ad types 38 and 39 take the else branch, even when they are RenderContentAd.
            if (this.ad instanceof RenderContentAd && !this.ad.isAdType38() && !this.ad.isAdType39()) {
                RenderContentAd contentAd = (RenderContentAd) this.ad;
                contentAd.loadContent(getContext());
                content = contentAd.getContent();

                templateData = content.getViewItem();
                templateArray = ((RenderContentAd) this.ad).getViewTemplate().getContent();

                // Status-bar margin is applied only for content ads. The other branch resets the
                // margin to 0.
                applyPlaceHolderMargin(true);
            } else {
                applyPlaceHolderMargin(false);
                setUseFullscreenPlaceHolder(true);

                templateData = this.ad.getViewItem();
                templateArray = ViewTemplateStore.getInstance().findTemplate(getContext(), this.ad.getTemplateId()).getContent();
            }

            // Runs for both branches, after templateArray has been loaded.
            applyRewardTemplate();

            // A null templateData means there is nothing to render. The layout is re-inflated and
            // the placeholder shown instead.
            if (templateData != null) {
                renderTemplate(templateArray, templateData);
            } else {
                inflateLayout();
                showPlaceHolder();
            }
        } catch (Exception e) {
            // Ad fields are attached to the event only when an ad is present.
            if (this.ad != null) {
                AnalyticsHelper.trackEvent("set_ad_exception", "RenderedAdView", "message", e.getMessage(),
                        "ad_id", this.ad.getAdId(), "ad_type", this.ad.getAdType(),
                        "template_id", this.ad.getTemplateId());
            } else {
                AnalyticsHelper.trackEvent("set_ad_exception", "RenderedAdView", "message", e.getMessage());
            }
            Logger2.error(TAG, "## error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    public final void notifyFallbackToActivity() {
        LockScreenActivity activity = getLockScreenActivity();
        if (activity != null) {
            activity.destroySlide(ad);
        }
    }

    public void inflateLayout() {
        setContentView(R.layout.view_lockscreen_render);

        baseLayout = findViewById(R.id.baseLayout);
    }

    public final void applyPlaceHolderMargin(boolean useFullscreen) {
        int pad = useFullscreen ? WindowUtilsKt.getStatusBarHeight(getContext()) : 0;
        DpUtil.setTopMargin(baseLayout, pad);
    }

    // This is an implementation of the RenderCallback interface that specifies what should happen when the rendering process is complete or encounters an exception.
    // In the onComplete method, it logs a message and, if the fullscreen placeholder is being used, sets the pendingView to INVISIBLE and hides the lazy load view.
    // In the onException method, it logs the exception and, if the fullscreen placeholder is being used, shows the placeholder and the lazy load view.
    public Renderable.RenderCallback renderListener = new Renderable.RenderCallback() {
        @Override
        public void onError(Renderable renderable, Throwable throwable) {
            Logger2.error(TAG, "onException: %s, %s", renderable, throwable);

            // Placeholder handling applies only in fullscreen-placeholder mode. Otherwise a render
            // error changes nothing visible.
            if (useFullscreenPlaceHolder) {
                showPlaceHolder();
                setLazyLoadVisibility(VISIBLE);
            }
        }

        @Override
        public void onComplete(Renderable renderable) {
            Logger2.info(TAG, "onComplete: %s", renderable);

            if (useFullscreenPlaceHolder) {
                pendingView.setVisibility(INVISIBLE);
                setLazyLoadVisibility(GONE);
            }
        }
    };

    // ## 리워드 버튼, 웹뷰 클릭 로그 전송
    private void handleRewardButtonClick(ViewComponent component) {
        String componentId = component.componentId;
        switch (componentId) {
            // Only these component ids are logged. Clicks on any other component are ignored.
            case "cj_button1_text":
            case "cj_button2_text":
                AdManager.getInstance().logEvent(EventLog.Category.COMMON_CLIENT, TAG, "reward_button_click", true,
                        "info1", component.componentId,
                        "num1", ad.getAdId());
                break;
            case "webview":
                AdManager.getInstance().logEvent(EventLog.Category.COMMON_CLIENT, TAG, "webview_click", true,
                        "info1", component.componentId,
                        "num1", ad.getAdId());
                break;
            default:
                break;
        }
    }

    // 리워드 버튼 클릭 리스너
    public Renderable.ClickListener clickListener = this::handleRewardButtonClick;

    /** Called once the ad's exposure reward was granted: updates the reward button views. */
    public void onExposed() {
        if (renderer == null || ad == null || ad.getUri() == null) {
            return;
        }
        showRewardButton();
    }

    // 리워드 버튼 표시
    public void showRewardButton() {
        // renderer must already be set by renderTemplate.
        Uri uri = Uri.parse(ad.getUri());
        RenderedRewardButton.hideRewardViews(renderer, uri);
    }
}
