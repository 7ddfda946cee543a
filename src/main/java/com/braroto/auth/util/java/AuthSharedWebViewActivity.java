/*
 * Shows a URL from the launching intent in a JavaScript-enabled WebView, under a custom action-bar
 * header whose back icon closes the screen. The ACTION_BAR_TITLE extra sets the header title, and
 * a theme extra of has_left_back_button passes mode 1 to configureHeader. Each JavaScript alert's
 * JsResult is kept, so onDestroy can cancel one still open before it tears the WebView down.
 */
package com.braroto.auth.util.java;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.braroto.auth.R;
import com.braroto.common.widget.HeaderView;

import java.util.HashMap;
import java.util.Map;

import unnamed.AuthSdk;
import unnamed.BaseWebViewClient;

public class AuthSharedWebViewActivity extends AppCompatActivity {
    /**
     * Built once, when the class is initialized, from AuthSdk's static values. Later changes to
     * those fields do not reach this map.
     */
    public static final Map<String, String> headers = new HashMap<String, String>() {{
        put("Accept-Encoding", "gzip");
        put("nbt-package-name", AuthSdk.packageName);
        put("nbt-app-code", AuthSdk.appCode);
    }};

    public WebView webView;
    public ViewGroup rootView;

    public HeaderView headerView;

    public final int modeDefault = 0;
    public final int modeBackButton = 1;

    @Override
    public void applyOverrideConfiguration(Configuration newConfig) {
        // On API 25 and below the override configuration is not applied. Newer versions pass it on
        // to AppCompat.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) return;

        super.applyOverrideConfiguration(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_shared_web_view);

        setOverlayVisible(false);

        rootView = (ViewGroup) getWindow().getDecorView().getRootView();

        Intent intent = getIntent();

        final ActionBar actionBar = getSupportActionBar();
        // Without a support action bar no header is built, and headerView stays null.
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);

            headerView = new HeaderView(this);
            headerView.setColor(R.color.color_white_100);

            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(headerView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            // setCustomView places the header inside the Toolbar. Clearing the Toolbar's content
            // insets lets the header span the bar from edge to edge.
            final Toolbar parent = (Toolbar) headerView.getParent();
            parent.setContentInsetsAbsolute(0, 0);

            configureHeader(modeDefault);

            if (intent.hasExtra("ACTION_BAR_TITLE")) {
                final String actionbarTitle = intent.getStringExtra("ACTION_BAR_TITLE");
                headerView.setTitle(actionbarTitle);
            }

            headerView.setLeftIcon(HeaderView.IconType.BACK);
            // This back icon finishes the activity rather than stepping through WebView history.
            // configureHeader mode 3 is what switches it to history navigation.
            headerView.setOnClickLeftListener(this::onLeftIconClicked);
        }

        try {
            intent.getBooleanExtra("skip_permission_check", false);
            intent.getBooleanExtra("skip_quatavo_service_check", false);

            if (intent.hasExtra("theme")) {
                String theme = intent.getStringExtra("theme");
                if (theme.equalsIgnoreCase("has_left_back_button")) {
                    configureHeader(modeBackButton);
                }
            }
        } catch (Exception e) {

        }

        webView = (WebView) findViewById(R.id.terms_webview);

        String url = getIntent().getExtras().getString("url");

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // The callback is wired before the client is installed and before loadUrl, so it is in
        // place for the first page load.
        BaseWebViewClient xaBaseWebViewClient = new BaseWebViewClient();
        xaBaseWebViewClient.setCallback(webView);
        webView.setWebViewClient(xaBaseWebViewClient);

        webView.loadUrl(url);

        webView.setHorizontalScrollBarEnabled(false);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // The result is saved before super handles the alert. Super returns false, so the
                // WebView shows its default dialog.
                AuthSharedWebViewActivity.storeJsResult(AuthSharedWebViewActivity.this, result);
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    /**
     * Holds only the most recent alert's result. It is cleared only in onDestroy, not when the
     * dialog closes.
     */
    public JsResult pendingJsResult;

    public static void storeJsResult(AuthSharedWebViewActivity activity, JsResult result) {
        activity.pendingJsResult = result;
    }

    @Override
    public void onDestroy() {
        try {
            // Cancelling a still-open alert releases the JavaScript waiting on it before the
            // WebView goes away.
            if (pendingJsResult != null) {
                pendingJsResult.cancel();
                pendingJsResult = null;
            }
            // The cache is cleared including disk files, and the field is nulled so
            // goBackIfPossible sees null. Any failure is ignored so that super.onDestroy still
            // runs.
            webView.removeAllViews();
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        } catch (Exception e) {
            // nothing
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showActionBar() {
        getSupportActionBar().show();
    }

    public void setOverlayVisible(boolean visible) {

    }

    private void onLeftIconClicked(View v) {
        finish();
    }

    private void onRightIconClicked(View v) {
        finish();
    }

    /**
     * Only mode 3 changes the header: it shows the action bar, makes back step through WebView
     * history and adds a close icon that finishes the activity.
     */
    public void configureHeader(int mode) {
        if (mode == 3) {
            showActionBar();
            headerView.setLeftIcon(HeaderView.IconType.BACK);
            headerView.setOnClickLeftListener((v) -> {
                goBackIfPossible(v);
            });
            headerView.setRightIcon(HeaderView.IconType.CLOSE);
            headerView.setOnClickRightListener(this::onRightIconClicked);
        }
    }

    private void goBackIfPossible(View v) {
        // Nothing happens once the WebView is destroyed or when it has no history.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }
}
