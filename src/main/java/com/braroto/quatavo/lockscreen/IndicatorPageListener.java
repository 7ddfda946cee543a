/*
 * Reacts to page changes in the lock screen pager. On each selection it updates the status bar
 * style, fades the widget container in on the home page and out elsewhere, shows a page-dot toast,
 * pauses media that is no longer visible, and refreshes the newly shown page's fragment. It also
 * arms a one-time auto-scroll indicator. When the user first moves forward to a page past the lock
 * screen page, other than the last one, pendingAutoScroll is set. The next idle scroll state then
 * sets settled and, unless the last page was reached, shows an IndicatorView. IndicatorTimer
 * cancels the toast 600 ms after it is shown.
 */
package com.braroto.quatavo.lockscreen;

import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.braroto.quatavo.lockscreen.viewpager.RecyclerViewPager;
import com.braroto.moves.R;

import unnamed.AnalyticsHelper;
import unnamed.DpUtil;
import unnamed.IndicatorView;
import unnamed.WindowStyleKt;

public class IndicatorPageListener implements RecyclerViewPager.OnPageChangeListener {
    public final LockScreenActivity activity;
    public Toast toast;
    /**
     * Started after each toast is shown. Its onFinish calls onToastTimeout, which cancels the
     * toast.
     */
    public final CountDownTimer toastTimer;
    /**
     * Non-null only while the indicator is shown. It is dismissed on the next page selection.
     */
    public IndicatorView homeIndicator;
    /**
     * Once true it is never cleared here, so the indicator logic runs only once for each listener.
     */
    public boolean settled;
    public boolean pendingAutoScroll;
    /**
     * Starts at -1, so the first selection always counts as a forward move.
     */
    public int lastPosition;

    public IndicatorPageListener(LockScreenActivity activity) {
        this.activity = activity;
        toastTimer = new IndicatorTimer(this, 600L, 600L);
        settled = false;
        pendingAutoScroll = false;
        lastPosition = -1;
    }

    @Override
    public void onPageSelected(int previousPosition, int position) {
        boolean isHomePage = activity.pagerAdapter.isLockscreenPageAt(position);

        WindowStyleKt.setLightStatusBars(activity, !isHomePage);
        // The container is made visible before the fade, so fading back in on the home page can be
        // seen. It is hidden with GONE only after a fade ends on another page.
        activity.getWidgetContainer().setVisibility(View.VISIBLE);
        activity.getWidgetContainer().animate()
                .alpha(isHomePage ? 1.0f : 0.0f)
                .withEndAction(() -> setIndicatorVisible(isHomePage));

        // 인디케이터 토스트 뷰 표시
        showIndicatorToast(position);
        // Any page change removes the indicator shown by initIndicator.
        dismissIndicator();

        if (!isHomePage) {
            // 비디오 중단
            activity.pauseVideo();
        }

        // The stream is paused whenever the selected page is not the lockstagram page.
        if (!activity.pagerAdapter.isLockstagramPageAt(position))
            if (activity.homeFragment != null)
                activity.homeFragment.pauseStream();

        switch (activity.pagerAdapter.getPageAt(position)) {
            case NOTIFICATION_CENTER:
                AnalyticsHelper.trackEvent("lockscreen_to_notification_center", activity.sessionId);
                if (activity.notificationFragment != null)
                    activity.notificationFragment.refreshNotifications();
                break;
            case LOCKSCREEN:
                activity.resumeAd();
                break;
            case CONTENTS:
                AnalyticsHelper.trackEvent("lockscreen_to_contents", activity.sessionId);
                if (activity.contentsFragment != null)
                    activity.contentsFragment.reloadWebView();
                break;
            case WEB_VIEW:
                AnalyticsHelper.trackEvent("lockscreen_to_webview", activity.sessionId);
                if (activity.webViewFragment != null)
                    activity.webViewFragment.reloadPage();
                break;
            case LOCKSTAGRAM:
                AnalyticsHelper.trackEvent("lockscreen_to_cashstagram", activity.sessionId);
                if (activity.homeFragment != null)
                    activity.homeFragment.refreshStream();
                break;
            default:
                break;
        }

        // For example, with 5 pages and the lock screen at index 1, moving from 1 to 2 arms the
        // flag. Moving to 4, the last page, or to a page at or before index 1 does not.
        if (!settled) {
            if ((lastPosition < position)
                    && (position < activity.pagerAdapter.getItemCount() - 1)
                    && (position > activity.pagerAdapter.getLockscreenIndex())) {
                pendingAutoScroll = true;
            }
        }

        lastPosition = position;
    }

    public final void cancelToast() {
        if (toast != null) {
            toastTimer.cancel();
            toast.cancel();
            toast = null;
        }
    }

    public final void dismissIndicator() {
        if (homeIndicator != null) {
            homeIndicator.dismiss();
            homeIndicator = null;
        }
    }

    public final void showIndicatorToast(int position) {
        // With fewer than 4 pages no dot toast is shown.
        if (activity.pagerAdapter.getItemCount() < 4) {
            return;
        }

        cancelToast();

        // On the home page no toast is shown, and the one cancelled just above stays gone.
        if (activity.pagerAdapter.isLockscreenPageAt(position)) {
            cancelToast();
            return;
        }

        // The numeric text is replaced by the custom view set below.
        toast = Toast.makeText(activity, position + "", Toast.LENGTH_SHORT);
        View rootView = View.inflate(activity, R.layout.lockscreen_indicator_toast, null);
        ViewGroup indicatorContainer = (ViewGroup) rootView.findViewById(R.id.indicator_container);

        // One dot per page. The current page is marked selected, and the lock screen page uses the
        // home icon.
        for (int index = 0; index < activity.pagerAdapter.getItemCount(); index++) {
            View indicatorView = View.inflate(activity, R.layout.lockscreen_indicator_toast_item, null);
            indicatorView.setSelected(index == position);

            ImageView indicator = (ImageView) indicatorView.findViewById(R.id.indicator);

            indicator.setImageResource(activity.pagerAdapter.isLockscreenPageAt(index) ? R.drawable.indicator_home_off : R.drawable.ic_lockscreen_indicator);

            indicatorContainer.addView(indicatorView);
        }

        toast.setView(rootView);
        // Shown 80 dp above the bottom edge.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DpUtil.toPx(80));
        toast.show();

        toastTimer.start();
    }

    public final void initIndicator() {
        if (homeIndicator == null) {
            homeIndicator = new IndicatorView(activity.lockscreenPager);

            homeIndicator.show();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 0: idle
        if (state == 0) {
            if (!settled && pendingAutoScroll) {
                // Checks where the pager came to rest after the armed forward move.
                int currentPage = activity.lockscreenLayoutManager.getFirstVisiblePosition();

                if (currentPage == activity.pagerAdapter.getItemCount() - 1) {
                    // 최하단 도달
                    settled = true;
                } else {
                    if (currentPage > activity.pagerAdapter.getLockscreenIndex()) {
                        // 스크롤 종료
                        settled = true;

                        // 광고 지시자 출력
                        initIndicator();
                    }
                }
            }
        }
    }

    /**
     * Static entry point used by IndicatorTimer when its countdown ends.
     */
    public static void onToastTimeout(IndicatorPageListener listener) {
        listener.cancelToast();
    }

    private void setIndicatorVisible(boolean visible) {
        activity.getWidgetContainer().setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
