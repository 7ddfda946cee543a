/*
 * Shows a lock-screen row of menu icons and, depending on a config flag fixed at construction,
 * either a rotating tooltip or a time-deal countdown. Menus are drawn from a JSON cache at once
 * and refetched from the server when the cached copy is older than 30 minutes. With the flag on, a
 * one-second ticker compares the clock with stored deal start and end times and switches between a
 * waiting countdown, a live countdown and, after the end, a cycling message switcher. With the
 * flag off, tooltips from the menus rotate every two seconds. onWidgetStart starts the tickers,
 * and onWidgetStop, also run on detach, disposes them and halts the animations.
 */
package com.quatavo.lockscreen;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.quatavo.ui.TimeDealActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;
import com.braroto.quatavo.lockscreen.LockScreenActivity;
import com.braroto.quatavo.model.LockscreenMenu;
import com.braroto.quatavo.model.LockscreenMenuToolTip;
import com.braroto.quatavo.util.GsonUtils;
import com.braroto.lockscreen.ui.NbtLockScreenWidget;
import com.braroto.moves.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AdIdManager;
import unnamed.AdIdPrefs;
import unnamed.AnalyticsHelper;
import unnamed.ApiRepository;
import unnamed.AppConfigStore2;
import unnamed.AppPrefs;
import unnamed.DpUtil;
import unnamed.Logger2;
import unnamed.MenuItemBinding;
import unnamed.MenuWidgetBinding;
import unnamed.TimeUtil2;

/**
 * Implements ViewSwitcher.ViewFactory so the message switcher can build its child text views
 * through makeView.
 */
public class MenuWidget extends NbtLockScreenWidget implements ViewSwitcher.ViewFactory {

    private final static String TAG = Logger2.getTag(MenuWidget.class);

    /**
     * The numeric value is sent as the analytics parameter in openTimeDeal; the state stays
     * UNKNOWN until the first countdown tick.
     */
    enum TimeDealState {
        UNKNOWN(0), LIVE(1), WAIT(2), NONE(3);

        private int mValue;

        TimeDealState(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    private MenuWidgetBinding mBinding;
    /**
     * Read once in the constructor; true selects countdown mode and false selects tooltip mode.
     */
    private boolean featureEnabled = false;
    private Disposable tooltipDisposable;
    /**
     * Set by showTooltips and read by the rotation ticker, which indexes it modulo its size, so it
     * must be non-empty while rotation runs.
     */
    private List<LockscreenMenuToolTip> tooltips;
    private Disposable countdownDisposable;

    /**
     * Rewritten on every countdown tick.
     */
    TimeDealState timeDealState = TimeDealState.UNKNOWN;
    Handler handler = new Handler();
    String[] messages = {"하루 한 번", "타임특가", "타임픽!"};
    /**
     * Reset to 0 when the widget starts after the deal has ended; nextMessage pre-increments it.
     */
    int messageIndex = 0;
    /**
     * Kept as a field so onWidgetStop can cancel it; it stays null in tooltip mode because
     * setUpViews loads it only when the feature is on.
     */
    Animation outAnimation;
    Runnable messageRunnable = () -> { nextMessage(); };
    int tooltipIntervalMs = 100;

    public MenuWidget(Context context, LockScreenActivity activity) {
        super(context, activity);
        // Inflating with attachToParent true makes the layout a child of this widget.
        mBinding = MenuWidgetBinding.inflate(LayoutInflater.from(context), this, true);
        // Must be set before setUpViews, which branches on it.
        featureEnabled = AppConfigStore2.isTimePickEnabled();
        setUpViews();
    }

    @Override
    public void onWidgetStart() {
        super.onWidgetStart();
        startCountdown();
        // tooltips is non-null only after showMenus found a menu with tooltips, so a restart
        // resumes rotation with the last list.
        if (this.featureEnabled == false && this.tooltips != null && this.tooltips.size() > 0) {
            startTooltipRotation();
        }
    }

    @Override
    public void onWidgetStop() {
        super.onWidgetStop();

        stopTooltipRotation();
        stopCountdown();

        // Resetting progress makes the next play begin from the first frame.
        mBinding.timeDealAnimation.cancelAnimation();
        mBinding.timeDealAnimation.setProgress(0f);

        if (outAnimation != null) {
            outAnimation.cancel();
            handler.removeCallbacks(messageRunnable);
        }

        // The cast relies on the live indicator's drawable being an AnimationDrawable.
        if (((AnimationDrawable) mBinding.liveIndicator.getDrawable()).isRunning()) {
            ((AnimationDrawable) mBinding.liveIndicator.getDrawable()).stop();
        }
    }

    @Override
    public boolean isFeatureEnabled() {
        return featureEnabled;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Anchors the widget to the right edge of its FrameLayout parent.
        layoutParams.gravity = Gravity.RIGHT;
        return layoutParams;
    }

    @Override
    public View makeView() {
        // Returns a fresh TextView on each call, since the switcher asks for one per child it
        // holds.
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.nbt_red100));
        textView.setPadding(0, DpUtil.dpToPx(4), 0, DpUtil.dpToPx(4));
        return textView;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping here keeps the Rx tickers and handler callbacks from running after the view
        // leaves the window.
        onWidgetStop();
    }

    protected void setUpViews() {
        ((FrameLayout.LayoutParams)mBinding.menuLayout.getLayoutParams()).gravity = Gravity.TOP | Gravity.RIGHT;

        if (featureEnabled == true) {
            mBinding.timerText.setVisibility(VISIBLE);

            // One listener is shared by the timer text, the animation view and the message
            // switcher, so each opens the time-deal screen.
            View.OnClickListener onClickListener = (View view) -> {
                openTimeDeal(view);
            };

            mBinding.timerText.setOnClickListener(onClickListener);
            mBinding.timeDealAnimation.setOnClickListener(onClickListener);
            mBinding.timeDealAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Hiding the animation view on end or cancel uncovers the timer beneath it;
                    // this listener stays registered for the life of the widget.
                    mBinding.timeDealAnimation.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    mBinding.timeDealAnimation.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });

            mBinding.messageSwitcher.setFactory(this);
            mBinding.messageSwitcher.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.activity_in_bottom));
            outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.time_deal_top_out);
            outAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Each message gets a one-second pause after it slides out; the posted
                    // nextMessage calls setText, which runs this animation again, so the messages
                    // cycle until the callback is removed.
                    handler.postDelayed(messageRunnable, 1000);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mBinding.messageSwitcher.setOutAnimation(outAnimation);

            // Level 0 selects the message-state look of the background; the timer background uses
            // levels 1 and 2.
            mBinding.messageSwitcher.getBackground().setLevel(0);
            mBinding.messageSwitcher.setOnClickListener(onClickListener);
        }

        // The cached list is drawn first so icons appear immediately; the network refresh redraws
        // them only when the cache is stale.
        loadCachedMenus();
        fetchMenusIfStale();
    }


    private MenuItemBinding createMenuItem(ViewGroup parent, LockscreenMenu menu) {
        MenuItemBinding binding = MenuItemBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        // Glide loads the icon URL asynchronously into the image view.
        Glide.with(binding.icon).load(menu.getIconUrl()).into(binding.icon);

        binding.icon.setOnClickListener((view) -> {
            onMenuClicked(menu, view);
        });

        return binding;
    }

    private void onMenuClicked(LockscreenMenu menu, View view) {
        // The view argument is unused; only the landing URL matters.
        openLink(menu.getLandingUrl());
    }
    private void onTooltipClicked(String url, View view) {
        openLink(url);
    }

    private void openTimeDeal(View view) {
        AnalyticsHelper.trackEvent(
                "btn_time_deal",
                "lock_screen_view",
                "time_deal_state",
                timeDealState.getValue()
        );

        Intent intent = new Intent(getContext(), TimeDealActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    private void openLink(String url) {
        try {
            // The resolved URL replaces the input, so analytics and the intent both use the
            // resolved form.
            url = AdIdManager.getInstance().resolveLandingUrl(url);

            AnalyticsHelper.trackEvent(
                    "btn_menu_landing",
                    "lock_screen_view",
                    "uri", url
            );

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));

            // URLs starting with "csld" are limited to that package, so only that app can handle
            // them.
            if (url.startsWith("csld") == true) {
                intent.setPackage("com.braroto.moves");
            }

            getContext().startActivity(intent);
        } catch (Exception e) {
            // Any failure, such as no activity able to handle the URL, is logged and reported
            // instead of crashing the lock screen.
            Logger2.logError(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void startTooltipRotation() {
        // Stopping first keeps two rotation subscriptions from updating the same view.
        stopTooltipRotation();
        // Counts ticks; with three tooltips, ticks 0 through 4 show indices 0, 1, 2, 0, 1.
        AtomicInteger offset = new AtomicInteger();
        // The zero initial delay shows the first tooltip at once; ticks come every two seconds and
        // are observed on the main thread because they touch views.
        tooltipDisposable = Observable.interval(0, 2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (tick) -> {
                            LockscreenMenuToolTip tooltip = this.tooltips.get(offset.get() % this.tooltips.size());
                            // Captured per tick so a click opens the URL of the tooltip currently
                            // shown.
                            String landingUrl = tooltip.getLandingUrl();
                            mBinding.tooltipText.setText(tooltip.getMessage());
                            mBinding.tooltipText.setTextColor(tooltip.getTextColorInt());
                            this.setTooltipBackground(tooltip.getBackgroundColorInt());
                            mBinding.tooltipText.setOnClickListener(
                                    (view) -> this.onTooltipClicked(landingUrl, view)
                            );
                            offset.addAndGet(1);
                        },
                        MenuWidget::onTooltipError
                );
    }

    private void setTooltipBackground(int backgroundColor) {
        try {
            Drawable background = mBinding.tooltipText.getBackground();
            // Each drawable type takes its color through a different call; any other background
            // type is left unchanged.
            if (background instanceof ShapeDrawable) {
                // cast to 'ShapeDrawable'
                ShapeDrawable shapeDrawable = (ShapeDrawable) background;
                shapeDrawable.getPaint().setColor(backgroundColor);
            } else if (background instanceof GradientDrawable) {
                // cast to 'GradientDrawable'
                GradientDrawable gradientDrawable = (GradientDrawable) background;
                gradientDrawable.setColor(backgroundColor);
            } else if (background instanceof ColorDrawable) {
                ColorDrawable colorDrawable = (ColorDrawable) background;
                colorDrawable.setColor(backgroundColor);
            }
        } catch (Exception e) {
            Logger2.logError(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void stopTooltipRotation() {
        try {
            // Only a live subscription is disposed, and the field is cleared so a later call does
            // nothing.
            if (tooltipDisposable != null && tooltipDisposable.isDisposed() == false) {
                tooltipDisposable.dispose();
                tooltipDisposable = null;
            }
        } catch (Exception e) {
            Logger2.logError(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private static void onTooltipError(Throwable throwable) throws Exception {
        Logger2.logError(TAG, "error=%s", throwable.getMessage());
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    private void fetchMenusIfStale() {
        // 30 * 60 * 1000 is 1,800,000 ms; a cache updated 10 minutes ago (600,000 ms) returns
        // early with no fetch.
        if (System.currentTimeMillis() - AppPrefs.getLockScreenMenuUpdateTime() <= 30 * 60 * 1000L) {
            return;
        }

        // On success the list is cached and redrawn; on failure the error is only logged and the
        // cached menus stay on screen.
        ApiRepository.INSTANCE.fetchLockscreenMenus()
                .subscribe(
                        this::onMenusLoaded,
                        MenuWidget::onMenuError
                );
    }

    private void loadCachedMenus() {
        String json = AppPrefs.getLockScreenMenuItems();
        // TypeToken builds the generic List<LockscreenMenu> type Gson needs to deserialize element
        // objects rather than maps.
        Type listType = TypeToken.getParameterized(List.class, LockscreenMenu.class).getType();
        List<LockscreenMenu> menus = GsonUtils.gson.fromJson(json, listType);
        // A null parse result, as when nothing is cached, leaves the menu container as it is.
        if (menus != null) {
            showMenus(menus);
        }
    }

    private static void onMenuError(Throwable throwable) throws Exception {
        Logger2.logError(TAG, "error: %s", throwable.getMessage());
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    private void onMenusLoaded(List<LockscreenMenu> menus) throws Exception {
        // Persisting before drawing lets the next widget instance show this list from cache.
        AppPrefs.setLockScreenMenuItems(GsonUtils.gson.toJson(menus));
        showMenus(menus);
    }

    private void showMenus(List<LockscreenMenu> menus) {
        try {
            List<LockscreenMenuToolTip> tooltips = null;

            // Clearing first makes a redraw replace the icons instead of appending to them.
            mBinding.menuContainer.removeAllViews();

            for (LockscreenMenu menu : menus) {
                MenuItemBinding menuItemBinding = createMenuItem(mBinding.menuContainer, menu);
                mBinding.menuContainer.addView(menuItemBinding.getRoot());

                // When several menus carry tooltips, the list of the last such menu wins, though
                // each of them shows its badge.
                if (menu.getTooltips().size() > 0) {
                    tooltips = menu.getTooltips();
                    menuItemBinding.tooltipBadge.setVisibility(View.VISIBLE);
                } else {
                    menuItemBinding.tooltipBadge.setVisibility(View.GONE);
                }
            }

            // A null list hides the tooltip text.
            showTooltips(tooltips);
        } catch (Exception e) {
            Logger2.logError(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void showTooltips(List<LockscreenMenuToolTip> tooltips) {
        // The running rotation is stopped before it is restarted with the new list or hidden.
        stopTooltipRotation();
        if (this.featureEnabled == false && tooltips != null && tooltips.size() > 0) {
            mBinding.tooltipText.setVisibility(View.VISIBLE);
            this.tooltips = tooltips;
            startTooltipRotation();
        } else {
            mBinding.tooltipText.setVisibility(View.GONE);
        }
    }

    private void startCountdown() {
        stopCountdown();
        // Tooltip mode has no countdown, so nothing is subscribed.
        if(this.featureEnabled == false) {
            return;
        }

        // The zero initial delay makes the first update run at tick 0, which updateTimeDeal uses
        // to play one-time animations only when the widget starts.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (tick) -> {
                            updateTimeDeal(tick);
                        },
                        MenuWidget::onCountdownError,
                        MenuWidget::onCountdownFinished
                );
    }

    private void updateTimeDeal(Long tick) throws Exception {
        // Start, end and current time are compared as millisecond values; before start is WAIT,
        // between start and end is LIVE, after end is NONE.
        long timeDealStart = AdIdPrefs.getTimeDealStart();
        long timeDealEnd = AdIdPrefs.getTimeDealEnd();
        long currentTime = TimeUtil2.getCurrentTime();
        long seconds;

        if (currentTime < timeDealStart) {
            mBinding.messageSwitcher.setVisibility(GONE);
            mBinding.timerText.setVisibility(VISIBLE);
            timeDealState = TimeDealState.WAIT;
            mBinding.liveIndicator.setVisibility(GONE);

            // Remaining milliseconds to start become whole seconds; 3,725,000 ms gives 3725 s,
            // shown as 01:02:05.
            seconds = (timeDealStart - currentTime) / 1000;
            mBinding.timerText.setText(String.format(
                    Locale.US,
                    "%02d:%02d:%02d",
                    seconds / (60 * 60),
                    (seconds / 60) % 60,
                    seconds % 60
            ));
            mBinding.timerText.setTextColor(ContextCompat.getColor(getContext(), R.color.nbt_gray900));

            // Play the waiting animation once per deal, only during the 12 o'clock hour
            if ((tick == 0) && (AppPrefs.getTimeDealOpenLottieShownTimeCopy() != timeDealStart) && (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 12)) {
                mBinding.timeDealAnimation.setAnimation(R.raw.time_deal_locker_animation_wait);
                mBinding.timeDealAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The start time is recorded only when the animation finishes, so a
                        // cancelled play is tried again on the next start.
                        AppPrefs.setTimeDealOpenLottieShownTimeCopy(timeDealStart);
                        // The listener removes itself so listeners do not pile up across plays;
                        // the permanent hide listener from setUpViews remains.
                        mBinding.timeDealAnimation.removeAnimatorListener(this);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        mBinding.timeDealAnimation.removeAnimatorListener(this);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                mBinding.timeDealAnimation.setVisibility(VISIBLE);
                mBinding.timeDealAnimation.playAnimation();
            }

            // Level 1 selects the waiting look of the timer background.
            mBinding.timerText.getBackground().setLevel(1);
        } else if (currentTime < timeDealEnd) {
            mBinding.messageSwitcher.setVisibility(GONE);
            mBinding.timerText.setVisibility(VISIBLE);
            timeDealState = TimeDealState.LIVE;
            mBinding.liveIndicator.setVisibility(VISIBLE);
            // Checked on every tick so the frame animation is started once and not restarted each
            // second.
            if (((AnimationDrawable) mBinding.liveIndicator.getDrawable()).isRunning() == false) {
                ((AnimationDrawable) mBinding.liveIndicator.getDrawable()).start();
            }

            // Counts down to the deal end using the same hours, minutes and seconds split as the
            // waiting branch.
            seconds = (timeDealEnd - currentTime) / 1000;
            mBinding.timerText.setText(String.format(
                    Locale.US,
                    "%02d:%02d:%02d",
                    seconds / (60 * 60),
                    (seconds / 60) % 60,
                    seconds % 60
            ));
            mBinding.timerText.setTextColor(ContextCompat.getColor(getContext(), R.color.nbt_white100));
            // Level 2 selects the live look of the timer background.
            mBinding.timerText.getBackground().setLevel(2);

            // Uses a different shown-time preference from the waiting animation, so both can play
            // once for the same deal.
            if ((tick == 0) && (AppPrefs.getTimeDealOpenLottieShownTime() != timeDealStart)) {
                mBinding.timeDealAnimation.setAnimation(R.raw.time_deal_locker_animation_live);
                mBinding.timeDealAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        AppPrefs.setTimeDealOpenLottieShownTime(timeDealStart);
                        mBinding.timeDealAnimation.removeAnimatorListener(this);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        mBinding.timeDealAnimation.removeAnimatorListener(this);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                mBinding.timeDealAnimation.setVisibility(VISIBLE);
                mBinding.timeDealAnimation.playAnimation();
            }
        } else {
            mBinding.liveIndicator.setVisibility(GONE);
            // After the end the ticker is disposed and stays off until the next onWidgetStart
            // subscribes again.
            stopCountdown();
            mBinding.messageSwitcher.setVisibility(VISIBLE);
            mBinding.timerText.setVisibility(GONE);
            timeDealState = TimeDealState.NONE;

            // The first message is set only when the widget starts with the deal already over; it
            // begins the message cycle driven by outAnimation.
            if (tick == 0) {
                messageIndex = 0;
                mBinding.messageSwitcher.setText(messages[messageIndex]);
            }
        }
    }

    private static void onCountdownError(Throwable throwable) throws Exception {
    }

    private static void onCountdownFinished() throws Exception {
    }

    /**
     * The field is not cleared; disposing an already-disposed subscription again has no effect.
     */
    private void stopCountdown() {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    private void nextMessage() {
        // Pre-increment then modulo steps through the array: index 0 shows messages[1], and index
        // 2 becomes 3 and wraps to messages[0].
        mBinding.messageSwitcher.setText(messages[++messageIndex % messages.length]);
    }
}
