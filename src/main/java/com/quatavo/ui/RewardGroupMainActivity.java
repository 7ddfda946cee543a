/*
 * Builds the reward group home screen: it fetches one main-screen payload from the server, fills
 * three horizontal RecyclerViews (paged main banners with a dot indicator row, a staggered grid of
 * hot keywords, paged sub banners) and runs a floating button menu whose items depend on whether
 * groupManager reports zero groups. onCreate starts the request and then calls refreshContent; the
 * BaseActivity hooks onRefreshStart and onRefreshData create the lists, adapters and listeners
 * that the request callback and click handlers later use. floatingExpanded is the one flag shared
 * by both menu animations, and the create-group and go-to-group actions close the menu through
 * animateFloatingMenuFull. Group creation comes back through onActivityResult with request code
 * 10001, and Facebook share results pass through the same method on their way to shareCallback.
 */
package com.quatavo.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.VolleyError;
import com.quatavo.ui.webview.QuatavoWebViewActivity;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;
import com.braroto.quatavo.util.GsonUtils;
import com.braroto.common.widget.HeaderView;
import com.braroto.moves.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiEndpoint;
import unnamed.ApiServer;
import unnamed.AccountRefresher;
import unnamed.ActivityMainBinding;
import unnamed.AnalyticsHelper;
import unnamed.AppConfigStore2;
import unnamed.AppPrefs;
import unnamed.DimenUtils;
import unnamed.InviteDialog;
import unnamed.InviteKeywordAdapter;
import unnamed.Logger2;
import unnamed.MainBanner;
import unnamed.MainBannerAdapter;
import unnamed.SubBanner;
import unnamed.SubBannerAdapter;
import unnamed.ToastUtils;

/**
 * The floating menu has two layouts: with zero groups fabTwo and fabThree fan out, otherwise
 * fabTwo, fabFour and fabFive do; fabOne is the toggle, and the footer view also toggles but is
 * only visible while the menu is open.
 */
public class RewardGroupMainActivity extends BaseActivity {
    /**
     * Log tag passed to each Logger2.d call in this class.
     */
    public static String TAG = Logger2.makeTag(RewardGroupMainActivity.class);
    public ActivityMainBinding viewBinding;
    /**
     * Receives Facebook share outcomes for the invite dialog; it is handed to InviteDialog
     * together with callbackManager, and results only flow on if onActivityResult forwards them to
     * that manager. Each outcome shows a toast, and errors also log their message.
     */
    public FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onCancel() {
            ToastUtils.showToast(RewardGroupMainActivity.this, R.string.invite_facebook_cancel);
        }

        @Override
        public void onError(FacebookException error) {
            Logger2.d(TAG, "error=%s", error.getMessage());
            ToastUtils.showToast(RewardGroupMainActivity.this, R.string.err_unknown);
        }

        @Override
        public void onSuccess(Sharer.Result result) {
            ToastUtils.showToast(RewardGroupMainActivity.this, R.string.invite_facebook_success);
        }
    };

    /**
     * Supplies the group count, selected group and group list used to choose the menu layout and
     * the group to open; obtained with getInstance in onCreate and refreshed on every onResume.
     */
    public AccountRefresher groupManager;

    /**
     * Kept so onInviteDialogClosed can dismiss the dialog that showInviteDialog created last.
     */
    public InviteDialog inviteDialog;
    /**
     * True while the floating menu is open; both animate methods flip it whichever branch ran, so
     * the next call takes the opposite branch.
     */
    public boolean floatingExpanded = false;
    public CallbackManager callbackManager;

    /**
     * Loaded in onRefreshStart and replayed on fabOne by onFloatingTouched for each non-move touch
     * event.
     */
    public Animation fadeInAnimation = null;

    public RecyclerView mainBannerList = null;
    public MainBannerAdapter mainBannerAdapter;
    public List<MainBanner> mainBanners;

    /**
     * One dot per main banner in the same order, built by createIndicators, so index i here
     * matches adapter position i of mainBannerList.
     */
    public List<View> indicators;

    public RecyclerView keywordList = null;
    public InviteKeywordAdapter keywordAdapter;
    /**
     * Filled from the response's hot_keywords; stays null until a response carrying that key is
     * parsed, and openSearch passes it on to the search screen.
     */
    public List<String> hotKeywords;

    public RecyclerView subBannerList = null;
    public SubBannerAdapter subBannerAdapter;
    public List<SubBanner> subBanners;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ActivityMainBinding.inflate(getLayoutInflater(), null, false);
        setContentView(viewBinding.getRoot());

        showOverLockScreen();

        callbackManager = CallbackManager.Factory.create();

        groupManager = AccountRefresher.getInstance(this);

        // The request is issued before refreshContent; its success handler writes to
        // keywordAdapter, mainBannerAdapter and subBannerAdapter, which are created in
        // onRefreshStart, so those must exist by the time a response is handled.
        loadMainData();

        refreshContent();
    }

    @Override
    public void onRefreshStart() {
        super.onRefreshStart();

        try {
            setupActionBar();

            mainBannerList = viewBinding.bannerList;
            // Side padding is 5% of the screen width: width in dp times 0.10, halved, truncated to
            // an int and handed to DimenUtils.toPx as a dp string. For a 1080 px screen at density
            // 3 this gives 360 dp, then 36, then 18, so the string is "18dp".
            int padding = (int)DimenUtils.toPx((int) ((getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density) * 0.10f / 2) + "dp");
            mainBannerList.setPadding(padding, 0, padding, 0);
            LinearLayoutManager mainBannerLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            mainBannerList.setLayoutManager(mainBannerLayoutManager);
            mainBannerAdapter = new MainBannerAdapter(this);
            mainBannerList.setAdapter(mainBannerAdapter);

            // 좌우측 padding으로 인해 가운데로 정렬을 위해 사용.
            SnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(mainBannerList);

            keywordList = viewBinding.groupList;
            // The configured count becomes the number of rows, since a horizontal
            // StaggeredGridLayoutManager stacks its spans vertically and scrolls sideways; a value
            // of 2 gives two rows of keywords.
            int mainKeywordTabColCount = AppConfigStore2.getMainKeywordTabColCount();
            StaggeredGridLayoutManager keywordLayoutManager = new StaggeredGridLayoutManager(mainKeywordTabColCount, StaggeredGridLayoutManager.HORIZONTAL);
            keywordList.setLayoutManager(keywordLayoutManager);
            keywordAdapter = new InviteKeywordAdapter(this);
            keywordList.setAdapter(keywordAdapter);

            subBannerList = viewBinding.memberList;
            subBannerList.setPadding(padding, 0, padding, 0);
            LinearLayoutManager subBannerLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            subBannerList.setLayoutManager(subBannerLayoutManager);
            subBannerAdapter = new SubBannerAdapter(this);
            subBannerList.setAdapter(subBannerAdapter);

            // 좌우측 padding으로 인해 가운데로 정렬을 위해 사용.
            snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(subBannerList);

            fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
            // Fixes the fade-in at 300 ms, the same duration the floating menu animations use.
            fadeInAnimation.setDuration(300);

        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();

        // 스크롤이 멈추면 하단 인디케이터를 갱신한다.
        mainBannerList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Scroll 이 끝났을 경우
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION
                        // (-1) when no banner lies fully inside the list; -1 matches no indicator
                        // index, so updateIndicator then draws every dot small. The cast holds
                        // because onRefreshStart installs a LinearLayoutManager.
                        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                        updateIndicator(position);
                    } catch (Exception e) {
                        Logger2.d(TAG, "error=%s", e.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }
        });

        // fabOne and the footer run the same toggle; since the footer is GONE while the menu is
        // closed, tapping it in practice closes the menu.
        viewBinding.fabOne.setOnClickListener(this::onFloatingClicked);
        viewBinding.footer.setOnClickListener(this::onFloatingCloseClicked);
        // onFloatingTouched returns false, so the scroll view still receives and handles every
        // touch.
        viewBinding.scrollView.setOnTouchListener(this::onFloatingTouched);
        viewBinding.fabTwo.setOnClickListener(this::onSumInfoClicked);
        viewBinding.fabFour.setOnClickListener(this::onInviteClicked);
        viewBinding.fabThree.setOnClickListener(this::onCreateGroupClicked);
        viewBinding.fabFive.setOnClickListener(this::onGoGroupClicked);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so it also runs when coming back from the screens this activity
        // starts.
        groupManager.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Done for every request code: the Facebook SDK needs the result passed to the
        // CallbackManager given to InviteDialog before shareCallback can be called.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        // 10001 is the request code openCreateGroup uses; a cancelled result, missing data or a
        // missing extra_created_group_id leaves the screen as it is.
        if (requestCode == 10001 && (resultCode == Activity.RESULT_OK) && (data != null)) {
            if (data.hasExtra("extra_created_group_id")) {
                // With zero groups known, no group screen is opened even when an id came back.
                if (groupManager.getGroupCount() == 0) {
                    return;
                }
                Intent intent = new Intent(this, RewardGroupActivity.class);
                // Because hasExtra was checked, the -1 default applies only if the extra is not an
                // int.
                intent.putExtra(RewardGroupActivity.EXTRA_GROUP_ID, data.getIntExtra("extra_created_group_id", -1));
                intent.putExtra(RewardGroupActivity.EXTRA_IS_NEW_GROUP, true);
                startActivity(intent);
            }
        }
    }

    // 속한 그룹이 없으면 그룹 만들기 메뉴를, 있으면 초대/그룹 이동 메뉴를 펼친다.
    public final void toggleFloatingMenu() {
        // The variant is chosen again on every tap while floatingExpanded is shared, so if the
        // count changes while the menu is open the other variant closes it;
        // animateFloatingMenuFull also hides fabThree directly.
        if (groupManager.getGroupCount() == 0) {
            animateFloatingMenuShort();

        } else {
            animateFloatingMenuFull();
        }
    }

    public final void setupActionBar() {
        try {
            // headerView and removeActionBarElevation come from BaseActivity; errors here are
            // logged only, not reported to Crashlytics.
            setTitle(getResources().getString(R.string.reward_group_main_action_bar_title));

            headerView.setVisibleRightIcon(true);
            headerView.setRightIcon(HeaderView.IconType.SEARCH);
            headerView.setOnClickRightListener(this::openSearch);

            removeActionBarElevation();

        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
        }
    }

    public final void createIndicators() {
        try {
            // Called after main_banners is parsed; mainBanners must already be set, since the loop
            // runs once per banner.
            indicators = new ArrayList<>();

            ViewGroup container = viewBinding.header;
            for ( int i = 0; i < mainBanners.size(); i++ ) {
                View indicator = new ImageView(this);
                indicator.setBackground(ContextCompat.getDrawable(this, R.drawable.gray_circle_select_shape_sum_main));
                // Each dot starts at wrap-content size with a 10dp left margin; updateIndicator
                // later replaces these params with fixed 6dp or 8dp squares.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );

                layoutParams.setMargins((int)DimenUtils.toPx("10dp"), 0, 0, 0);
                indicator.setLayoutParams(layoutParams);
                // The first dot starts selected to match position 0, where mainBannerList starts.
                if ( i == 0 ) indicator.setSelected(true);

                indicators.add(i, indicator);
                container.addView(indicator);
            }
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
        }
    }

    /**
     * Rewrites the selected state and size of every dot: the one at idx becomes an 8dp selected
     * square, the rest 6dp unselected squares, each keeping a 10dp left margin. An idx outside
     * 0..size-1, such as -1, leaves all dots small and unselected.
     */
    public final void updateIndicator( int idx ) {
        float circleWidthSmall = DimenUtils.toPx("6dp");
        float circleWidthLarge = DimenUtils.toPx("8dp");
        float circleMargin = DimenUtils.toPx("10dp");

        for ( int i = 0; i < indicators.size(); i++ ) {
            View indicator = indicators.get(i);
            if ( i == idx) {
                indicator.setSelected(true);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)circleWidthLarge, (int)circleWidthLarge);
                layoutParams.setMargins((int)circleMargin, 0, 0, 0);
                indicator.setLayoutParams(layoutParams);
            } else {
                indicator.setSelected(false);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)circleWidthSmall, (int)circleWidthSmall);
                layoutParams.setMargins((int)circleMargin, 0, 0, 0);
                indicator.setLayoutParams(layoutParams);
            }
        }
    }

    private void openSearch(View view) {
        try {
            AnalyticsHelper.trackEvent("btn_search", pageName);

            // AppPrefs holds the search_available flag written by loadMainData.
            if (AppPrefs.isSearchAvailable()) {
                Intent intent = new Intent(this, RewardGroupSearchActivity.class);
                // If hotKeywords is still null, toArray throws and the catch below only logs it,
                // so the tap does nothing visible.
                String [] keywordList = hotKeywords.toArray(new String[hotKeywords.size()]);
                intent.putExtra(RewardGroupSearchActivity.EXTRA_KEYWORD_LIST, keywordList);
                startActivity(intent);
            } else {
                // Shows a fixed Korean notice that search is temporarily unavailable.
                ToastUtils.showMessage(getApplicationContext(),"일시적인 오류로 이용 할 수 없습니다.");
            }
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
        }
    }

    public final void openSumInfo() {
        try {
            AnalyticsHelper.trackEvent("btn_sum_info", pageName);
            // Produces <base>/v2/reward_groups/info, with the base taken from ApiServer.DEFAULT,
            // and passes it under the "url" extra.
            String url = String.format("%s/%s", ApiServer.DEFAULT.getUrl(), "v2/reward_groups/info");
            Intent intent = new Intent(this, QuatavoWebViewActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);

        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
        }
    }

    public final void openCreateGroup() {
        try {
            AnalyticsHelper.trackEvent("btn_create_group", pageName);
            Intent intent = new Intent(this, RewardGroupInfoInputActivity.class);
            intent.putExtra("extra_mode", RewardGroupInfoInputActivity.Mode.CREATE.getValue());
            // Request code 10001 is matched in onActivityResult to open the created group.
            startActivityForResult(intent, 10001);
            // Closes the open short menu through the full variant: with floatingExpanded true it
            // slides fabTwo back and fades it, animates fabFour and fabFive to GONE, and then
            // hides fabThree at once without animation.
            animateFloatingMenuFull();

        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
        }
    }

    public final void openMyGroup() {
        try {
            AnalyticsHelper.trackEvent("btn_go_group", pageName);
            // With zero groups the tap only sends the analytics event; nothing opens and the menu
            // stays open.
            if (groupManager.getGroupCount() == 0) {
                return;
            }
            // The selected group wins; otherwise the first entry of getGroups is used, indexed at
            // 0 on the strength of the non-zero count.
            int groupId = (groupManager.getSelectedGroup() == null)
                    ? groupManager.getGroups().get(0).id
                    : groupManager.getSelectedGroup().id;

            Intent intent = new Intent(this, RewardGroupActivity.class);
            intent.putExtra(RewardGroupActivity.EXTRA_GROUP_ID, groupId);
            startActivity(intent);
            // Collapses the full menu the same way openCreateGroup does.
            animateFloatingMenuFull();

        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
        }
    }


    public final void showInviteDialog() {
        try {
            AnalyticsHelper.trackEvent("btn_invite_freind", pageName);
            // A new dialog is built on every tap and stored so onInviteDialogClosed can dismiss
            // it; the fourth argument is the Korean label for close, and callbackManager and
            // shareCallback link the dialog's Facebook share back to this activity.
            inviteDialog = new InviteDialog(this,
                    getResources().getString(R.string.reward_group_invite_message_title),
                    getResources().getString(R.string.reward_group_invite_message),
                    "닫기",
                    this::onInviteDialogClosed,
                    callbackManager,
                    shareCallback);
            inviteDialog.show();

        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
        }
    }

    public final void loadMainData() {
        // The spinner is hidden on every exit path: success, JSON failure and network error.
        ApiEndpoint.showSpinner(this);
        ApiEndpoint.GET_REWARD_GROUP_MAIN.requestString(this, null, new ApiEndpoint.Callback2<String>() {
            @Override
            public void onSuccess(ApiEndpoint api, String dataStr) {
                try {
                    ApiEndpoint.hideSpinner();
                    JSONObject json = new JSONObject(dataStr);
                    JSONObject options = json.getJSONObject("options");
                    // Integer division groups statuses by hundreds: 200 and 204 give 2 and count
                    // as success, while 302 gives 3 and 404 gives 4 and go to the error branch. A
                    // missing status_code also goes there.
                    if (options.has("status_code") && (options.getInt("status_code") / 100 == 2)) {
                        JSONObject jsonData = json.getJSONObject("body");
                        // Each body section is optional and handled on its own; a missing key
                        // leaves that list and its adapter as they were.
                        if ( jsonData.has("hot_keywords")) {
                            JSONArray hotKeywordData = jsonData.getJSONArray("hot_keywords");
                            hotKeywords = new ArrayList<>();
                            for ( int i=0; i < hotKeywordData.length(); i++ ) {
                                hotKeywords.add(hotKeywordData.getString(i));
                            }
                            keywordAdapter.setItems(hotKeywords);
                        }

                        if ( jsonData.has("main_banners")) {
                            JSONArray mainBannerData = jsonData.getJSONArray("main_banners");
                            // Gson maps the array into a List<MainBanner> through a parameterized
                            // type token, since a plain List.class would lose the element type.
                            mainBanners = GsonUtils.gson.fromJson(mainBannerData.toString(),
                                    TypeToken.getParameterized(List.class, MainBanner.class).getType());
                            mainBannerAdapter.setItems(mainBanners);
                            // Dots are built only after mainBanners is set, since createIndicators
                            // sizes its loop from it.
                            createIndicators();
                        }

                        if ( jsonData.has("sub_banners")) {
                            JSONArray subBannerData = jsonData.getJSONArray("sub_banners");
                            subBanners = GsonUtils.gson.fromJson(subBannerData.toString(),
                                    TypeToken.getParameterized(List.class, SubBanner.class).getType());
                            subBannerAdapter.setItems(subBanners);
                        }

                        if ( jsonData.has("search_available")) {
                            AppPrefs.setSearchAvailable(jsonData.getBoolean("search_available"));
                        }
                    } else {
                        // Error responses must carry an errors array; without it getJSONArray
                        // throws and the catch shows the generic failure toast. Only the first
                        // error's message is shown, and only when that error has a code.
                        JSONArray errors = json.getJSONArray("errors");
                        if ( errors.length() > 0 ) {
                            JSONObject error = errors.getJSONObject(0);
                            if ( error.has("code") ) {
                                error.getInt("code");
                                ToastUtils.showMessage(getApplicationContext(), error.getString("message"));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any parse failure ends here: the spinner is hidden again, a Korean
                    // server-communication failure toast is shown and the exception is reported to
                    // Crashlytics.
                    ApiEndpoint.hideSpinner();
                    ToastUtils.showMessage(getApplicationContext(), "서버와의 통신에 실패했습니다.");
                    Logger2.d(TAG, "error=%s", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void onError(ApiEndpoint api, VolleyError error) {
                ApiEndpoint.hideSpinner();
                ToastUtils.showMessage(getApplicationContext(), "서버와의 통신에 실패했습니다.");
            }
        });

    }

    /**
     * Opens or closes the two-item menu. Closing slides fabTwo and fabThree back to fabOne's left
     * edge while fading to 0, and sets each GONE when its animation ends. Opening first places
     * both at fabOne's left, then moves them 140dp and 70dp further left while fading in; with
     * fabOne.getLeft() at 900 px and 70dp at 210 px they stop at 480 and 690.
     */
    public final void animateFloatingMenuShort() {
        try {
            if (floatingExpanded) {
                viewBinding.fabOne.setImageResource(R.drawable.icon_sum_floating);
                viewBinding.footer.setVisibility(View.GONE);

                viewBinding.fabTwo.animate()
                        .x(viewBinding.fabOne.getLeft())
                        .alpha(0.0f)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                viewBinding.fabTwo.setVisibility(View.GONE);
                            }
                        });

                viewBinding.fabThree.animate()
                        .x(viewBinding.fabOne.getLeft())
                        .alpha(0.0f)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                viewBinding.fabThree.setVisibility(View.GONE);
                            }
                        });

            } else {
                viewBinding.fabOne.setImageResource(R.drawable.btn_sum_floating_cancel);
                viewBinding.footer.setVisibility(View.VISIBLE);
                viewBinding.fabTwo.setX(viewBinding.fabOne.getLeft());
                viewBinding.fabThree.setX(viewBinding.fabOne.getLeft());

                viewBinding.fabTwo.animate()
                        .x((viewBinding.fabOne.getLeft() - (DimenUtils.toPx("70dp") * 2)))
                        .alpha(1.0f)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                viewBinding.fabTwo.setAlpha(0f);
                                viewBinding.fabTwo.setVisibility(View.VISIBLE);
                            }
                        });

                viewBinding.fabThree.animate()
                        .x((viewBinding.fabOne.getLeft() - (DimenUtils.toPx("70dp"))))
                        .alpha(1.0f)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                viewBinding.fabThree.setAlpha(0f);
                                viewBinding.fabThree.setVisibility(View.VISIBLE);
                            }
                        });
            }

            // Flipped right after the animations are started, not when they finish.
            floatingExpanded = !floatingExpanded;

        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Three-item menu used when there are groups: opening places fabTwo, fabFour and fabFive at
     * fabOne's left and moves them 210dp, 140dp and 70dp left, so with fabOne at 900 px and 70dp
     * at 210 px they stop at 270, 480 and 690. Closing slides and fades them back and sets them
     * GONE at the end.
     */
    public final void animateFloatingMenuFull() {
        try {
            if (floatingExpanded) {
                viewBinding.fabOne.setImageResource(R.drawable.icon_sum_floating);
                viewBinding.footer.setVisibility(View.GONE);

                viewBinding.fabTwo.animate()
                        .x(viewBinding.fabOne.getLeft())
                        .alpha(0.0f)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                viewBinding.fabTwo.setVisibility(View.GONE);
                            }
                        });

                viewBinding.fabFour.animate()
                        .x(viewBinding.fabOne.getLeft())
                        .alpha(0.0f)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                viewBinding.fabFour.setVisibility(View.GONE);
                            }
                        });

                viewBinding.fabFive.animate()
                        .x(viewBinding.fabOne.getLeft())
                        .alpha(0.0f)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                viewBinding.fabFive.setVisibility(View.GONE);
                            }
                        });

            } else {
                viewBinding.fabOne.setImageResource(R.drawable.btn_sum_floating_cancel);
                viewBinding.footer.setVisibility(View.VISIBLE);
                viewBinding.fabTwo.setX(viewBinding.fabOne.getLeft());
                viewBinding.fabFour.setX(viewBinding.fabOne.getLeft());
                viewBinding.fabFive.setX(viewBinding.fabOne.getLeft());

                viewBinding.fabTwo.animate()
                        .x((viewBinding.fabOne.getLeft() - (DimenUtils.toPx("70dp") * 3)))
                        .alpha(1.0f)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                viewBinding.fabTwo.setAlpha(0f);
                                viewBinding.fabTwo.setVisibility(View.VISIBLE);
                            }
                        });

                viewBinding.fabFour.animate()
                        .x((viewBinding.fabOne.getLeft() - (DimenUtils.toPx("70dp") * 2)))
                        .alpha(1.0f)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                viewBinding.fabFour.setAlpha(0f);
                                viewBinding.fabFour.setVisibility(View.VISIBLE);
                            }
                        });

                viewBinding.fabFive.animate()
                        .x((viewBinding.fabOne.getLeft() - (DimenUtils.toPx("70dp"))))
                        .alpha(1.0f)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                viewBinding.fabFive.setAlpha(0f);
                                viewBinding.fabFive.setVisibility(View.VISIBLE);
                            }
                        });
            }

            floatingExpanded = !floatingExpanded;
            // fabThree belongs only to the short menu; hiding it here, without animation, clears
            // it whenever the full variant runs after the short one opened, as in openCreateGroup
            // or when the group count changes while the menu is open.
            if ( viewBinding.fabThree.getVisibility() == View.VISIBLE ) viewBinding.fabThree.setVisibility(View.GONE);

        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * While the scroll view reports ACTION_MOVE, fabOne is made INVISIBLE, which keeps its layout
     * position so getLeft stays usable for the menu animations; any other action, including
     * ACTION_DOWN, shows it again and replays the fade-in.
     */
    private boolean onFloatingTouched(View v, MotionEvent e) {
        try {
            if (e.getAction() == MotionEvent.ACTION_MOVE) {
                viewBinding.fabOne.setVisibility(View.INVISIBLE);
            } else {
                viewBinding.fabOne.setVisibility(View.VISIBLE);
                viewBinding.fabOne.startAnimation(fadeInAnimation);
            }

        } catch (Exception err) {
            Logger2.d(TAG, "error=%s", err.getMessage());
            FirebaseCrashlytics.getInstance().recordException(err);
        }

        // Returning false leaves the touch unconsumed, so the scroll view keeps scrolling.
        return false;
    }


    /**
     * Dismisses the dialog stored by the latest showInviteDialog call.
     */
    private void onInviteDialogClosed(View v) {
        inviteDialog.dismiss();
    }

    private void onFloatingClicked(View v) {
        // Only the fabOne tap is tracked; the footer tap runs the same toggle without an analytics
        // event.
        AnalyticsHelper.trackEvent("btn_floating", pageName);
        toggleFloatingMenu();
    }

    private void onFloatingCloseClicked(View v) {
        toggleFloatingMenu();
    }

    private void onSumInfoClicked(View v) {
        openSumInfo();
    }

    private void onInviteClicked(View v) {
        showInviteDialog();
    }

    private void onCreateGroupClicked(View v) {
        openCreateGroup();
    }

    private void onGoGroupClicked(View v) {
        openMyGroup();
    }

}
