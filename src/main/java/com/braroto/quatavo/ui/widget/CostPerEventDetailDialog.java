/*
 * Shows an ad's participation page in a WebView placed inside the BaseDialog layout. It hides the
 * title, message and cancel button and leaves the submit button as the close action. The caller
 * builds the dialog with an Activity, calls loadAd to build and load the page URL, and then calls
 * show, which reads the ad for analytics. The page drives the dialog through a JavaScript bridge
 * whose calls are posted to the UI thread; they report item clicks, disable the close button,
 * skip, or open the main screen's mission tab. A loading dialog follows page loads, and a pending
 * JavaScript alert result is cancelled whenever the dialog is dismissed or detached.
 */
package com.braroto.quatavo.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.quatavo.ads.model.CostPerEventAd;
import com.braroto.moves.R;

import unnamed.DeviceIdProvider;
import unnamed.TextHelper;
import unnamed.Logger;
import unnamed.AdIdManager;
import unnamed.LoadingDialog;
import unnamed.AnalyticsHelper;
import unnamed.DimenUtils;

@SuppressLint("SetJavaScriptEnabled") public class CostPerEventDetailDialog extends BaseDialog {
    public static final String TAG = Logger.makeTag(CostPerEventDetailDialog.class);

    /**
     * Receives an item reported by the page; the bridge delivers it on the UI thread.
     */
    public interface ItemClickListener {
        void onItemClick(int index, String item);
    }

    /**
     * Javascript interface that used to communicate between webview and current dialog.
     */
    public class CostPerEventDetailDialogJSInterface {
        /**
         * WebView calls bridge methods on a background thread, so each method posts its work to
         * webView to reach the UI thread. Blank items are dropped. The listener is checked here
         * and read again when the posted task runs.
         */
        @JavascriptInterface
        public void clickEventItem(final int index, final String item) {
            if (TextHelper.isBlank(item)) {
                return;
            }

            if (itemClickListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemClick(index, item);
                    }
                });
            }
        }

        @JavascriptInterface
        public void dimmedPopup() {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    showCompleteView();
                }
            });

        }

        @JavascriptInterface
        public void skip() {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    onSkip();
                }
            });

        }

        @JavascriptInterface
        public void goToOfferwall() {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    openMissionTab();
                }
            });
        }

        private void notifyItemClick(int index, String item) {
            itemClickListener.onItemClick(index, item);
        }


        private void onSkip() {
            dismiss();
            AnalyticsHelper.trackEvent("skip", "cpe_popup");
        }

        /**
         * Disables button 1, the submit button, which greys out the close action when the page
         * calls dimmedPopup.
         */
        private void showCompleteView() {
            setButtonEnabled(1, false);
            AnalyticsHelper.trackEvent("show_complete_view", "cpe_popup");
        }
    }

    /**
     * Web view client that shows a loading dialog while pages load.
     */
    public class PageLoadClient extends WebViewClient {

        /**
         * Every navigation replaces the loading dialog with a new one. On the first page it stays
         * until onPageFinished or an error callback. On later pages a 1500 ms timer also dismisses
         * it, so it is gone after 1.5 s even without a finish callback.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showLoading();
            if(firstLoad) {
                firstLoad = false;
            }else {
                // Handler() binds to the looper of the calling thread, which is the thread that
                // delivers the WebViewClient callbacks.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        dismissLoading();
                    }
                }, 1500);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            dismissLoading();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            dismissLoading();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling the handler refuses the page that has the certificate error, and the
            // loading dialog is then removed.
            handler.cancel();
            dismissLoading();
        }
    }

    /**
     * Both values are pixels and are written into the web view's existing layout params.
     */
    public void setWebViewSize(int maxWidth, int maxHeight) {
        ViewGroup.LayoutParams alertParams = webView.getLayoutParams();
        alertParams.width = maxWidth;
        alertParams.height = maxHeight;
        webView.setLayoutParams(alertParams);
    }

    /**
     * Default page path, used when the ad's type options have no event_participate_info_path
     * entry.
     */
    public final String pagePath = "v2/pages/event_participate_info";

    /**
     * These fields have no initializers because findViews assigns them while the base constructor
     * is running, before this class's initializers run. An initializer such as "= null" would run
     * afterwards and wipe out the values findViews set.
     */
    public View contentView2;
    public WebView webView;

    public CostPerEventAd ad;
    public LoadingDialog loadingDialog;
    public boolean firstLoad = true;
    public ItemClickListener itemClickListener;
    public JsResult pendingJsResult;
    public PageLoadClient pageLoadClient;

    public CostPerEventDetailDialog(Activity activity) {
        super(activity);
    }

    /**
     * Runs from the base constructor. super installs the dismiss-only defaults, and then the
     * submit handler is replaced by one that logs an analytics event before dismissing.
     */
    @Override
    public void bindListeners() {
        super.bindListeners();

        setSubmitListener(v -> onSubmitClick(v));
    }

    private void onSubmitClick(View v) {
        try {
            AnalyticsHelper.trackEvent("btn_close", "cpe_popup");
            CostPerEventDetailDialog.this.dismiss();
        } catch (Exception e) {
            Logger.d(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Dismisses first, then starts MainActivity with tab_mode 1 from the hosting activity. Any
     * failure is logged and reported.
     */
    public final void openMissionTab() {
        try {
            AnalyticsHelper.trackEvent("btn_other_mission", "cpe_popup");

            dismiss();
            Intent intent = new Intent(activity, com.quatavo.ui.main.MainActivity.class);
            intent.putExtra("tab_mode", 1);
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger.d(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Runs inside the BaseDialog constructor through setup, after super.findViews has found the
     * shared views that this method changes.
     */
    @Override public void findViews() {
        super.findViews();

        try {
            innerWrapper.setPadding(0, 0, 0, 0);

            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (li != null) {
                contentView.setVisibility(View.VISIBLE);
                contentView.removeAllViews();
                // With attachToRoot set to true, inflate returns contentView itself, so the web
                // view is looked up inside contentView.
                contentView2 = li.inflate(R.layout.v7_view_base_webview, contentView, true);

                titleView.setVisibility(View.GONE);
                messageView.setVisibility(View.GONE);

                webView = (WebView) contentView2.findViewById(R.id.view_web);

                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setUseWideViewPort(true);

                webSettings.setDomStorageEnabled(true);
                webSettings.setDatabaseEnabled(true);

                webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

                pageLoadClient = new PageLoadClient();
                webView.setWebViewClient(pageLoadClient);
                // Keeps the alert's JsResult so that dismiss and onDetachedFromWindow can cancel
                // it, while the default alert handling still runs.
                WebChromeClient wcc = new WebChromeClient() {
                    @Override public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                        CostPerEventDetailDialog.this.pendingJsResult = result;
                        return super.onJsAlert(view, url, message, result);
                    }

                };
                webView.setWebChromeClient(wcc);


            }

            // Page scripts reach the bridge as a global object under this name.
            webView.addJavascriptInterface(new CostPerEventDetailDialogJSInterface(), "CostPerEventDetailDialogJSInterface");

            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

            int width = (int) DimenUtils.toPixels("300dp");
            int height = (int) DimenUtils.toPixels("500dp");
            setWebViewSize(width, height);

            // With the cancel button hidden and the submit button given a fixed label, the submit
            // button is the only visible button and acts as close.
            hideCancelButton();

            webView.setVerticalScrollBarEnabled(false);
            setSubmitText("닫기");


        } catch (Exception e) {
            Logger.d(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Builds the URL from the web base URL, the path from the ad's type options (pagePath when
     * that key is absent), the ad id and two query values. For example, ad id 42 with the default
     * path loads base/v2/pages/event_participate_info/42?nickname=…&device_id=…. appendEncodedPath
     * keeps the path's slashes as given, while appendPath and the query values are
     * percent-encoded. Failures are reported but not logged.
     */
    public void loadAd(CostPerEventAd ad) {
        this.ad = ad;

        try {
            String path = ad.getAdTypeOption().optString("event_participate_info_path", pagePath);

            Uri baseUri = Uri.parse(unnamed.ApiServer.WEB.getBaseUrl());

            baseUri = baseUri.buildUpon()
                    .appendEncodedPath(path)
                    .appendPath(String.valueOf(ad.getAdId()))
                    .appendQueryParameter("nickname", AdIdManager.getNickname())
                    .appendQueryParameter("device_id", DeviceIdProvider.getDeviceId(context))
                    .build();

            loadUrl(baseUri.toString());

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void loadUrl(String url) {
        try {
            webView.loadUrl(url);
        } catch (Exception e) {
            Logger.d(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Needs loadAd to have run first. With a null ad the analytics call throws, the catch logs the
     * error, and super.show never runs.
     */
    @Override public void show() {
        try {
            AnalyticsHelper.trackEvent("show_cpe_popup", "cpe_popup",
                    "title", ad.getTitle(), "ad_id", ad.getAdId(), "ad_type", ad.getAdType());

            super.show();
        } catch (Exception e) {
            Logger.d(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Cancelling the stored alert result completes the page's pending alert before the dialog goes
     * away.
     */
    @Override
    public void dismiss() {
        if (pendingJsResult != null) {
            pendingJsResult.cancel();
            pendingJsResult = null;
        }

        super.dismiss();
    }

    /**
     * Does the same cancellation on detach, which covers paths that do not go through dismiss.
     */
    @Override
    public void onDetachedFromWindow() {
        if (pendingJsResult != null) {
            pendingJsResult.cancel();
            pendingJsResult = null;
        }

        super.onDetachedFromWindow();
    }

    /**
     * Values 0 and 2 both target the cancel button and 1 targets the submit button; any other
     * value changes no button. Enabling restores the dialog text color and the right-button
     * drawable and also resets the content wrapper background. Disabling sets black text on a flat
     * background color and leaves the wrapper unchanged.
     */
    public void setButtonEnabled(int whichButton, boolean enabled) {
        if (enabled) {
            try {
                switch (whichButton) {
                case 0:
                    cancelButton.setEnabled(enabled);
                    cancelButton.setTextColor(ContextCompat.getColor(activity, R.color.v7_btn_dialog));
                    cancelButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.v7_btn_dialog_right));


                    break;
                case 2:
                    cancelButton.setEnabled(enabled);
                    cancelButton.setTextColor(ContextCompat.getColor(activity, R.color.v7_btn_dialog));
                    cancelButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.v7_btn_dialog_right));
                    break;
                case 1:
                    submitButton.setEnabled(enabled);
                    submitButton.setTextColor(ContextCompat.getColor(activity, R.color.v7_btn_dialog));
                    submitButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.v7_btn_dialog_right));
                    break;
                }

                contentWrapper.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_pop));
            } catch (Exception e) {
                Logger.d(TAG, "error=%s", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else {
            try {
                switch (whichButton) {
                case 0:
                case 2:
                    cancelButton.setEnabled(enabled);
                    cancelButton.setTextColor(Color.BLACK);
                    cancelButton.setBackgroundColor(Color.parseColor("#262200"));
                    break;
                case 1:
                    submitButton.setEnabled(enabled);
                    submitButton.setTextColor(Color.BLACK);
                    submitButton.setBackgroundColor(Color.parseColor("#262200"));
                    break;
                }
            } catch (Exception e) {
                Logger.d(TAG, "error=%s", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Dismisses any current loading dialog first, so only one is referenced at a time. This method
     * and dismissLoading are synchronized on the dialog.
     */
    public synchronized void showLoading() {
        try {
            dismissLoading();

            loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
        } catch (Exception e) {
            Logger.d(TAG, "error=%s", e.getMessage());
        }
    }

    /**
     * Clears the field after dismissing, so a second call finds it null and does nothing.
     */
    public synchronized void dismissLoading() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            Logger.d(TAG, "error=%s", e.getMessage());
        }
    }

}
