/*
 * Base for screens that replaces the support action bar's contents with a custom header holding a
 * back icon, and reports a page view each time the activity starts. The screen name is built once
 * in the constructor and used both for page tracking in onStart and for the back-click event.
 * Subclasses override onInitData and onInitViews. initPage runs them data first, but nothing here
 * calls initPage, so each subclass must call it itself.
 */
package com.braroto.quatavo.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.braroto.common.widget.HeaderView;
import com.braroto.moves.R;

import unnamed.AnalyticsHelper;
import unnamed.WindowUtil;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Fixed at construction, so page views and the back-click event are always reported under the
     * same name.
     */
    public final String screenName;

    /**
     * Stays null when the activity has no support action bar, so code in a subclass must check it
     * before use.
     */
    public HeaderView headerView;

    public BaseActivity() {
        this.screenName = AnalyticsHelper.buildScreenName(this);
    }

    public void onInitViews() {
    }

    public void onInitData() {
    }

    public void initPage() {

        onInitData();

        onInitViews();
    }

    public void trackScreen() {

        AnalyticsHelper.trackPage(screenName);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // 액션바 설정
        ActionBar ab = getSupportActionBar();
        if (ab != null) {

            ab.setElevation(0);

            ab.setDisplayShowHomeEnabled(false);
            ab.setDisplayShowTitleEnabled(false);

            headerView = new HeaderView(this);

            ab.setDisplayShowCustomEnabled(true);
            // setDisplayOptions replaces every display flag, so only the custom view stays shown
            // and the home and title options set above are cleared as well.
            ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            ab.setCustomView(headerView, new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER)
            );

            headerView.setColor(R.color.color_white_100);
            headerView.setVisibleLeftIcon(true);

            headerView.setOnClickLeftListener(this::onBackClicked);

            ((Toolbar) headerView.getParent()).setContentInsetsAbsolute(0, 0);
        }
    }

    private void onBackClicked(View v) {
        AnalyticsHelper.trackEvent("btn_navigation_back", screenName);

        finish();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so returning to this screen from another counts as a new page view.
        trackScreen();
    }

    public void setStatusBarStyle() {

        WindowUtil.applyStatusBar(this, getWindow());
    }
}
