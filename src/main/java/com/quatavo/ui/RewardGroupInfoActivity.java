/*
 * Shows a reward group's public details fetched from the server and lets the user join the group.
 * onCreate reads the group id from the intent, starts loadGroupInfo, refreshes the screen and
 * tracks the page view. The refresh hooks wire the join button and the description's URL and
 * hashtag links, set the title and set the description font. The info reply fills in the name,
 * owner, creation date, counts and image, plus either the description or an unavailable notice.
 * Joining goes through the shared GroupJoinService; success opens the group list. Leaving by back
 * press, by error code 1009 or after a join clears the service's session before finishing.
 */
package com.quatavo.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.moves.R;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActivityRewardGroupInfoBinding2;
import unnamed.ApiEndpoint;
import unnamed.AnalyticsHelper;
import unnamed.AppPrefs;
import unnamed.ColorPalette;
import unnamed.CryptoUtils;
import unnamed.DateFormatter;
import unnamed.DpUtil;
import unnamed.GroupJoinService;
import com.luseen.autolinklibrary.AutoLinkMode;
import unnamed.Logger2;
import unnamed.RoundedBorderTransform;
import unnamed.ToastUtils;

public class RewardGroupInfoActivity extends BaseActivity {
    public static String LOG_TAG = Logger2.makeLogTag(RewardGroupInfoActivity.class);
    /**
     * Intent extra read in onCreate.
     */
    public static String KEY_GROUP_ID = "group_id";
    /**
     * This instance's views, so a second group card does not take over the first one's.
     */
    public ActivityRewardGroupInfoBinding2 binding;

    /**
     * Set from the reply's "available" flag and sent with the page analytics event.
     */
    public boolean available = true;
    /**
     * Shared instance used for joining; closeGroupInfo clears its session.
     */
    public GroupJoinService joinService = GroupJoinService.getInstance();
    /**
     * Defaults to 0 when the extra is missing; used in the info request, the join request, the
     * analytics events and the extras passed to the group list.
     */
    public int groupId = 0;

    /**
     * Logs the tap with the group id before sending the join request.
     */
    private void onJoinClick(View view) {
        AnalyticsHelper.trackEvent("btn_join", pageName, "group_id", groupId);
        requestJoinGroup();
    }

    /**
     * Called by descriptionText for matches of the two modes registered in onRefreshData; any
     * other mode matches no case and does nothing.
     */
    private void onAutoLinkClick(AutoLinkMode linkMode, String matchedText) {
        try {
            switch (linkMode) {
                case MODE_URL:
                    try {
                        matchedText = matchedText.trim();
                        // Prepend a scheme only when the link has none
                        if (!matchedText.startsWith("http://") && !matchedText.startsWith("https://")) {
                            matchedText = "http://" + matchedText;
                        }
                        // Opens the link in whichever app handles ACTION_VIEW; a failure, such as
                        // no handler, is only logged.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(matchedText));
                        startActivity(intent);
                    } catch (Exception e) {
                        Logger2.d(LOG_TAG, "error=%s", e.getMessage());

                    }
                    break;
                case MODE_CUSTOM:
                    try {
                        // Removes every "#", so "#trip" becomes "trip"; a bare "#" leaves an empty
                        // keyword and opens nothing.
                        matchedText = matchedText.replaceAll("#", "").trim();
                        if (!TextUtils.isEmpty(matchedText)) {
                            // Opens the search screen in its hashtag-link category with the tag as
                            // the keyword.
                            Intent intent = new Intent(this, RewardGroupSearchActivity.class);
                            intent.putExtra(RewardGroupSearchActivity.EXTRA_SEARCH_CATEGORY, RewardGroupSearchActivity.SEARCH_CATEGORY_HASH_TAG_LINK);
                            intent.putExtra(RewardGroupSearchActivity.EXTRA_KEYWORD,
                                    matchedText);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        Logger2.d(LOG_TAG, "error=%s", e.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    break;
            }
        } catch (Exception e) {
            Logger2.d(LOG_TAG, "error=%s", e.getMessage());
        }
    }

    /**
     * Sends nothing when groupId is -1; both callbacks hide the spinner.
     */
    public final void requestJoinGroup() {
        try {
            if (groupId != -1) {
                ApiEndpoint.showSpinner(this);
                joinService.participateGroup(this, groupId, new GroupJoinService.GroupJoinCallback() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            ApiEndpoint.hideSpinner();
                            JSONObject responseJSON = new JSONObject(response);
                            JSONObject options = responseJSON.getJSONObject("options");
                            // Same 2xx test as the info reply: 200–299 passes, and a non-empty
                            // body opens the group list while an empty one leaves this screen
                            // open.
                            if (options.has("status_code") && options.getInt("status_code") / 100 == 2) {
                                JSONArray body = responseJSON.getJSONArray("body");
                                if (body.length() > 0) {
                                    openGroupList();
                                }
                            } else {
                                JSONArray errorArray = responseJSON.getJSONArray("errors");
                                if (errorArray.length() > 0) {
                                    JSONObject errorFirst = errorArray.getJSONObject(0);
                                    if (errorFirst.has("code")) {
                                        int error = errorFirst.getInt("code");
                                        // Code 1009 closes the screen, clearing the join session,
                                        // and the server's message is still shown as a toast.
                                        if (error == 1009) {
                                            closeGroupInfo();
                                        }
                                        ToastUtils.showToast(currentActivity, errorFirst.getString("message"));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            ToastUtils.showToastRes(currentActivity, R.string.err_data_processing);
                            Logger2.d(LOG_TAG, "Exception =%s", e.getMessage());
                        }
                    }

                    @Override
                    public void onFail() {
                        ApiEndpoint.hideSpinner();
                        ToastUtils.showToast(currentActivity, String.format("%s", "서버와의 통신에 실패했습니다"));
                    }

                });
            }
        } catch (Exception e) {
            Logger2.d(LOG_TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);

        }
    }

    //===========================DataBinding===========================================//
    @Override
    public void onRefreshData() {
        super.onRefreshData();
        try {
            // The listener field is assigned at construction, so it already exists when this hook
            // runs.
            binding.joinButton.setOnClickListener(joinClickListener);
            // Enables URL and hashtag links; the custom pattern is "#" followed by any run of
            // Latin letters, digits or Hangul syllables, so "#abc12" matches whole and punctuation
            // ends a tag.
            binding.descriptionText.addAutoLinkMode(AutoLinkMode.MODE_URL, AutoLinkMode.MODE_CUSTOM);
            binding.descriptionText.setCustomRegex("#([0-9a-zA-Z가-힣]*)");
            binding.descriptionText.setCustomModeColor(ContextCompat.getColor(this, R.color.nbt_blue100));
            binding.descriptionText.setUrlModeColor(ContextCompat.getColor(this, R.color.nbt_blue100));
            binding.descriptionText.setAutoLinkOnClickListener(
                    (linkMode, matchedText) -> onAutoLinkClick(linkMode, matchedText)
            );
        } catch (Exception e) {
            Logger2.d(LOG_TAG, "error=%s", e.getMessage());
        }
    }

    @Override
    public void onRefreshStart() {
        super.onRefreshStart();
        try {
            //TOP BAR 정보 --
            setToolbarTitle();
            // createFromAsset throws when the asset is missing; the catch only logs it.
            Typeface spoqa_regular = Typeface.createFromAsset(getAssets(), "fonts/Spoqa-Han-Sans-Regular.ttf");
            binding.descriptionText.setTypeface(spoqa_regular);
        } catch (Exception e) {
            Logger2.d(LOG_TAG, "error=%s", e.getMessage());

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRewardGroupInfoBinding2.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        showOverLockScreen();

        Intent intent = getIntent();
        try {
            // Defaults to 0 when the extra is absent.
            groupId = intent.getIntExtra(KEY_GROUP_ID, 0);
        } catch (Exception e) {
            Logger2.d(LOG_TAG, "error=%s", e.getMessage());
        }

        // Only sends the request; the views are filled in its callback.
        loadGroupInfo();
        refreshContent();


        // Page view with the current available flag and the group id.
        AnalyticsHelper.trackPage(pageName, "available", available, "group_id", groupId);
    }

    //==============================Data Load======================================//
    public final void loadGroupInfo() {
        // Asks for the group's default info with the encoded user id and group id; the spinner is
        // hidden in every callback path.
        ApiEndpoint.showSpinner(this);
        HashMap<String, Object> props = new HashMap<>();
        props.put("nickname_key", CryptoUtils.encode(AppPrefs.getUserId()));
        props.put("reward_group_id_key", CryptoUtils.encode(String.valueOf(groupId)));
        ApiEndpoint.GET_REWARD_GROUP_DEFAULT_INFO.requestString(this, props, new ApiEndpoint.ResponseListener<String>() {
            @Override
            public void onError(ApiEndpoint api, VolleyError error) {
                //Error
                ApiEndpoint.hideSpinner();
                ToastUtils.showToast(getApplicationContext(), "서버와의 통신에 실패했습니다.");
            }

            @Override
            public void onSuccess(ApiEndpoint api, String response) {
                try {
                    ApiEndpoint.hideSpinner();
                    JSONObject responseJSON = new JSONObject(response);

                    JSONObject options = responseJSON.getJSONObject("options");
                    // 2xx only: 201 / 100 is 2, while 500 / 100 is 5 goes to the errors branch.
                    if (options.has("status_code") && options.getInt("status_code") / 100 == 2) {
                        JSONArray body = responseJSON.getJSONArray("body");
                        if (body.length() > 0) {
                            JSONObject nodeFirst = body.getJSONObject(0);
                            if (nodeFirst.has("name")) {
                                binding.groupNameText.setText(nodeFirst.getString("name"));
                            }
                            if (nodeFirst.has("owner_display_name")) {
                                binding.ownerNameText.setText(nodeFirst.getString("owner_display_name"));
                            }
                            // created_at is in seconds while Date takes milliseconds, so 1,000
                            // becomes 1,000,000.
                            if (nodeFirst.has("created_at")) {
                                long timeSecond = nodeFirst.getLong("created_at");
                                Date date = new Date(timeSecond * 1000);
                                binding.createdDateText.setText(DateFormatter.format(date, "yyyy.MM.dd"));
                            }
                            // Groups digits by thousands: 1234567 is shown as "1,234,567".
                            DecimalFormat decimalFormat = new DecimalFormat("###,###,###");
                            if (nodeFirst.has("member_count")) {
                                binding.memberCountText.setText(decimalFormat.format(nodeFirst.getInt("member_count")));
                            }
                            if (nodeFirst.has("cumulative_money")) {
                                binding.cumulativeMoneyText.setText(decimalFormat.format(nodeFirst.getInt("cumulative_money")));
                            }

                            Object loadThumbnail = null;
                            // Uses the server image when it is a non-empty string; otherwise it
                            // picks a palette image by id modulo the palette length, so id 13 with
                            // 5 images gives index 3. A missing "id" throws into the catch below.
                            if (nodeFirst.has("group_image") && !TextUtils.isEmpty(nodeFirst.getString("group_image"))) {
                                loadThumbnail = nodeFirst.getString("group_image");
                            } else {
                                int imagePaletteColor = nodeFirst.getInt("id") % ColorPalette.getInstance().groupImages.length;
                                loadThumbnail = ColorPalette.getInstance().groupImages[imagePaletteColor];
                            }

                            // Center-crops, then draws a 4dp-rounded image with a 1dp gray border;
                            // the same gray is the placeholder, and DATA caching stores the
                            // fetched source on disk.
                            Glide.with(getApplicationContext())
                                    .load(loadThumbnail)
                                    .dontAnimate()
                                    .placeholder(R.color.v7_gray06)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .transform(new MultiTransformation<>(
                                            new CenterCrop(),
                                            new RoundedBorderTransform(Glide.get(getApplicationContext()).getBitmapPool(), DpUtil.dpToPx(4),
                                                    ContextCompat.getColor(getApplicationContext(), R.color.v7_gray06),
                                                    DpUtil.dpToPx(1)
                                            )
                                    ))
                                    .into(binding.groupImage);

                            // Unavailable hides the join button, shows the notice and leaves the
                            // description empty; without an "available" key neither branch runs
                            // and the join button stays.
                            if (nodeFirst.has("available")) {
                                available = nodeFirst.getBoolean("available");
                                if (!available) {
                                    binding.joinButton.setVisibility(View.GONE);
                                    binding.unavailableView.setVisibility(View.VISIBLE);
                                } else {
                                    binding.descriptionText.setAutoLinkText(nodeFirst.getString("description"));
                                }
                            }
                        }
                    } else {
                        // An error entry with a code shows its message and closes the screen.
                        JSONArray errorArray = responseJSON.getJSONArray("errors");
                        if (errorArray.length() > 0) {
                            JSONObject errorFirst = errorArray.getJSONObject(0);
                            if (errorFirst.has("code")) {
                                errorFirst.getInt("code");
                                ToastUtils.showToast(getApplicationContext(), errorFirst.getString("message"));
                                finish();
                            }
                        }
                    }
                } catch (Exception e) {
                    ApiEndpoint.hideSpinner();
                    ToastUtils.showToast(getApplicationContext(), "서버와의 통신에 실패했습니다.");
                    Logger2.d(LOG_TAG, "error=%s", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Goes through closeGroupInfo so the join session is cleared; super.onBackPressed is not
        // called, and finish() closes the screen instead.
        closeGroupInfo();
    }



    public final void closeGroupInfo() {
        joinService.clearSession();
        finish();
    }

    /**
     * Starts the group list with the participate-dialog flag and this group id, then closes this
     * screen and clears the join session.
     */
    public final void openGroupList() {
        try {
            Intent intent = new Intent(this, RewardGroupActivity.class);
            intent.putExtra(RewardGroupActivity.EXTRA_SHOW_PARTICIPATE_DIALOG, true);
            intent.putExtra(RewardGroupActivity.EXTRA_GROUP_ID, groupId);
            startActivity(intent);
            closeGroupInfo();
        } catch (Exception e) {
            Logger2.d(LOG_TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public final void setToolbarTitle() {
        try {
            setTitle(getResources().getString(R.string.reward_group_info_title));
        } catch (Exception e) {
            Logger2.d(LOG_TAG, "error=%s", e.getMessage());
        }
    }

    /**
     * Field-held lambda assigned in onRefreshData as the join button's listener.
     */
    public View.OnClickListener joinClickListener = view ->
            onJoinClick(view);
}
