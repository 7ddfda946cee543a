/*
 * Shows a web page on the lock screen as a Renderable. It loads its URL on start and pauses on
 * stop. An inner WebViewClient injects configured scripts when an allowed page starts, and shows a
 * reload overlay on HTTP or SSL errors. Once the first page has finished, later navigations are
 * sent out of the view through the activity or handleUrl. The loading flag is set before loadUrl
 * and cleared in onPageFinished, and it is the shared state that decides whether a navigation
 * stays in the view. The context must be a LockScreenActivity, since the constructor casts it.
 */
package com.braroto.renderer.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.net.URISyntaxException;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.quatavo.lockscreen.LockScreenActivity;
import com.braroto.moves.R;

import unnamed.AppConfigStore2;
import unnamed.BaseWebViewClient;
import unnamed.Logger2;
import unnamed.ViewComponent;

public class RenderedWebView extends WebView implements Renderable {
    private static final String TAG = Logger2.makeTag(RenderedWebView.class);

    /**
     * Gets this view as its callback in the constructor, and every hook reaches back into the
     * enclosing view's overlay, loading flag and activity.
     */
    private class ViewClient extends BaseWebViewClient {
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Any new page load clears a reload overlay left by an earlier error.
            RenderedWebView.this.hideOverlay();
            // Scripts are injected only for http, javascript and file URLs. Each configured script
            // runs as a javascript: URL, the general one before the renderer-specific one, and
            // empty ones are skipped.
            if (isAllowedScheme(url)) {
                String script = AppConfigStore2.getWebViewScript();
                if (!TextUtils.isEmpty(script))
                    view.loadUrl("javascript:" + script);
                script = AppConfigStore2.getRenderedWebViewScript();
                if (!TextUtils.isEmpty(script))
                    view.loadUrl("javascript:" + script);
            }
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // When the view is not visible, the WebView may navigate only during the initial
                // load; after that the navigation is blocked and nothing is opened.
                if (view == null || view.getWindowVisibility() != View.VISIBLE)
                    return !RenderedWebView.this.loading;
                // While the first page is still loading, redirects go to the base client instead
                // of being sent out of the view.
                if (RenderedWebView.this.loading)
                    return super.shouldOverrideUrlLoading(view, url);
                // After loading, a web link goes to the activity as a browsable VIEW intent
                // instead of replacing the rendered content.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    intent.addFlags(1074266112);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    RenderedWebView.this.activity.launchIntent(intent, true);
                    return true;
                }
                // Non-web schemes such as tel:, mailto:, market: and intent: are turned into
                // intents by handleUrl.
                boolean handled = RenderedWebView.this.handleUrl(url);
                if (handled)
                    return true;

                return super.shouldOverrideUrlLoading(view, url);
            } catch (Exception exception) {
                Logger2.d(TAG, "error=%s", exception.getMessage());
                return false;
            }
        }

        @Override
        @Nullable
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Returning null lets every resource load from the network unchanged.
            return null;
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // This fires for a failing resource as well as the main page, and either one reveals
            // the reload overlay.
            RenderedWebView.this.showOverlay();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // The overlay is shown whatever the base client decided about the certificate error.
            RenderedWebView.this.showOverlay();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        public void onPageFinished(WebView view, String url) {
            // Clearing the flag switches shouldOverrideUrlLoading from loading in the view to
            // sending navigations out.
            RenderedWebView.this.loading = false;
        }

        private boolean isAllowedScheme(String url) {
            try {
                boolean allowed = true;
                url = url.split(":")[0];
                if (!url.startsWith("http")
                        && !url.startsWith("javascript")
                        && !url.startsWith("file")) {
                    allowed = false;
                }
                return allowed;
            } catch (Exception exception) {
                Logger2.d(TAG, "error=%s", exception.getMessage());
                return false;
            }
        }

        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            try {
                // The view is detached, destroyed and the event consumed only on API 26 and later,
                // and only when the renderer was killed rather than crashed. A crash or an
                // exception falls through to the base client.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !detail.didCrash()) {
                    // 시스템 Kill 에 의한 것으로,
                    // 이때 view를 명시적으로 destroy 해줘야 한다.
                    if (view != null) {
                        ViewGroup parent = (ViewGroup) view.getParent();

                        if (parent != null)
                            parent.removeView(view);

                        // After destroy this instance must not be used again, and returning true
                        // keeps the app process from being terminated.
                        view.destroy();
                    }
                    return true;
                }
            } catch (Exception e) {
                Logger2.d(TAG, "error=%s", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            return super.onRenderProcessGone(view, detail);
        }
    }

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Nullable
        public Bitmap getDefaultVideoPoster() {
            Bitmap bitmap = super.getDefaultVideoPoster();

            if (bitmap == null) {
                // A blank 50x50 bitmap is used when the platform supplies no poster, so video
                // elements always get a non-null image.
                bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
            }

            return bitmap;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The alert result is kept so onDetachedFromWindow can cancel it if the view goes away
            // while the dialog is pending.
            pendingJsResult = result;
            return super.onJsAlert(view, url, message, result);
        }
    };

    /**
     * Set only by setClickListener with a non-null value. Once set, onTouchEvent calls it whenever
     * a component is set.
     */
    private Renderable.ClickListener clickListener;

    /**
     * The hosting activity, taken from the constructor's context. It launches outgoing intents and
     * decides whether a detach destroys the view.
     */
    private LockScreenActivity activity;

    /**
     * True from construction and again before each loadUrl in start, and false after
     * onPageFinished.
     */
    private boolean loading = true;

    /**
     * Passed to the click listener on each finger lift; while it is null, touches are not
     * reported.
     */
    private ViewComponent component = null;

    private ViewClient client = new ViewClient();

    /**
     * Target set by setUrl and loaded by start.
     */
    private String url;

    private FrameLayout overlay;

    /**
     * The alert result still waiting for an answer, cleared on detach.
     */
    private JsResult pendingJsResult;

    public RenderedWebView(Context context) {
        this(context, null, 0);
    }

    public RenderedWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RenderedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The cast throws ClassCastException for any other context, so the view can only be
        // created inside a LockScreenActivity.
        this.activity = (LockScreenActivity) getContext();

        // The overlay must exist before the clients are installed, because their callbacks call
        // hideOverlay and showOverlay.
        addOverlay();

        client.setCallback(this);

        setWebViewClient(client);
        setWebChromeClient(chromeClient);
    }

    /*
     * 루트 뷰에 새로고침 오버레이를 추가한다. 터치 시 WebView 를 Reload 한다.
     */
    private void addOverlay() {
        ViewGroup root = (ViewGroup) getRootView();

        overlay = new FrameLayout(getContext());
        overlay.setBackgroundColor(Color.parseColor("#00aea0bc"));
        LinearLayout.LayoutParams wrapLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        overlay.setLayoutParams(wrapLayout);

        ImageView label = new ImageView(getContext());
        label.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.btn_pendding_reload));

        FrameLayout.LayoutParams labelLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        label.setLayoutParams(labelLayout);
        label.setOnClickListener(this::onReloadClick);
        overlay.addView(label);

        root.addView(overlay);

        // The overlay starts hidden; only an HTTP or SSL error shows it.
        hideOverlay();
    }

    private void onReloadClick(View view) {
        // Hiding first means a reload that fails again shows the overlay again through the error
        // callbacks.
        hideOverlay();
        reload();
    }

    private void hideOverlay() {
        overlay.setVisibility(View.GONE);
    }

    private void showOverlay() {
        overlay.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A pending alert is cancelled so the page's script is not left waiting on a dialog that
        // can no longer be answered.
        if (pendingJsResult != null) {
            pendingJsResult.cancel();
            pendingJsResult = null;
        }

        // The WebView is destroyed only when the activity is finishing; a detach for any other
        // reason keeps it for reuse.
        if (activity.isFinishing()) {
            destroy();
        }
        super.onDetachedFromWindow();
    }

    public View getView() {
        return this;
    }

    public void setActionCompleteListener(Renderable.ActionCompleteListener listener) {
        // not supported
    }

    public void render(Renderable.RenderCallback callback) {
        // The callback is not stored; it is only told right away that this view is attached.
        if (callback != null) {
            callback.onComplete(this);
        }
    }

    public void setClickListener(Renderable.ClickListener listener) {
        // A null listener is ignored and the previous one stays in place.
        if (listener != null) {
            this.clickListener = listener;
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Every ACTION_UP counts as a click on the component. The event still goes to the WebView
        // so scrolling and links keep working.
        if (event.getAction() == MotionEvent.ACTION_UP && this.component != null && this.clickListener != null) {
            this.clickListener.onClick(this.component);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Turns a non-web URL into an intent and starts it. It returns true for every non-null URL
     * that is not http or https, even when no intent was built or started.
     */
    public boolean handleUrl(String url) {
        if (url == null) {
            return false;
        }

        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }

        Intent mIntent = null;

        if (url.startsWith("intent:")) {
            int intent_delimiter_index = url.indexOf("#Intent;");
            // Without the #Intent; marker no intent is built, yet the method still reports the URL
            // as handled.
            if (intent_delimiter_index >= 0) {
                try {
                    mIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    mIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    mIntent.setComponent(null);
                    mIntent.setSelector(null);
                    this.activity.startActivity(mIntent);
                    return true;
                } catch (ActivityNotFoundException exception) {
                    String intentPackage = mIntent.getPackage();
                    intent_delimiter_index += "#Intent;".length();
                    int suffix_delimiter_index = url.indexOf(";end;");
                    String suffix;
                    if (suffix_delimiter_index < 0) {
                        suffix = url.substring(intent_delimiter_index);
                    } else {
                        suffix = url.substring(intent_delimiter_index, suffix_delimiter_index);
                    }

                    mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + (intentPackage != null ? intentPackage : suffix)));
                } catch (URISyntaxException exception) {
                    mIntent = null;
                    Logger2.d(TAG, "error=%s", exception.getMessage());
                }
            }
        } else if (url.startsWith("market://")) {
            try {
                mIntent = Intent.parseUri(url, 1);
                // 페이지가 지정한 컴포넌트로 직접 실행되지 않도록 한다.
                mIntent.setComponent(null);
                mIntent.setSelector(null);
            } catch (Exception exception) {
                // A parse failure leaves mIntent null, so nothing is started.
                Logger2.d(TAG, "error=%s", exception.getMessage());
            }
        } else if (url.startsWith("tel:")) {
            // tel: only opens the dialer with the number filled in; it does not place the call.
            mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
        } else if (url.startsWith("mailto:")) {
            mIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
        } else {
            // Any other scheme becomes a plain VIEW intent, left to whichever installed app claims
            // it.
            mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.setData(Uri.parse(url));
            mIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        }

        if (mIntent != null) {
            try {

                if (mIntent != null && this.activity != null) {
                    this.activity.startActivity(mIntent);
                } else {
                    getContext().startActivity(mIntent);
                }
            } catch (Exception exception) {
                // A missing handler app or any other launch failure is only logged.
                Logger2.d(TAG, "error=%s", exception.getMessage());
            }
        }

        return true;
    }

    public void setComponent(ViewComponent component) {
        this.component = component;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void start() {
        try {
            // The page loads when a URL is set and nothing has loaded yet, or when the reload
            // overlay is showing. Repeated starts therefore neither reload a good page nor leave
            // an error on screen.
            if ((!TextUtils.isEmpty(this.url) && TextUtils.isEmpty(getUrl())) || overlay.getVisibility() == View.VISIBLE) {
                // Setting loading first keeps redirects of this load inside the view.
                this.loading = true;
                loadUrl(this.url);
            }
            // resumeTimers acts on every WebView in the process, matching pauseTimers in stop.
            resumeTimers();
            onResume();
        } catch (Exception exception) {
            Logger2.d(TAG, "error=%s", exception.getMessage());
        }
    }

    public void stop() {
        try {
            // The view is paused before its timers, the reverse of the order in start.
            onPause();
            pauseTimers();
        } catch (Exception exception) {
            Logger2.d(TAG, "error=%s", exception.getMessage());
        }
    }

}
