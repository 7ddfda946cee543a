/*
 * Shows saving-goal options, parsed from a JSON config, as tappable rows and sends the chosen goal
 * for a reward group to the server. onCreate reads the mode, the target group id and the current
 * goal from the intent extras, builds one row per option, preselects the row matching the current
 * goal and then refreshes the screen. The refresh hooks set the header text, the button label and
 * the submit listener. selectGoalItem keeps selectedGoal and the row highlighting in step, and
 * enables submit only when the pick differs from originalGoal. Submitting posts at once when no
 * original goal was matched and otherwise asks for confirmation first; a 2xx reply with a
 * non-empty body finishes with RESULT_OK and extras taken from the server's reply.
 */
package com.quatavo.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.quatavo.model.SavingGoal;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;
import com.braroto.quatavo.util.GsonUtils;
import com.braroto.moves.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AccountRefresher;
import unnamed.ActivityBindingBase;
import unnamed.ApiEndpoint;
import unnamed.AppConfigStore2;
import unnamed.AppPrefs;
import unnamed.CryptoUtils;
import unnamed.CustomDialog2;
import unnamed.DimenUtils;
import unnamed.Logger2;
import unnamed.SaveInfo;
import unnamed.ToastUtils;
import kotlin.Unit;

public class RewardGroupGoalSettingActivity extends BaseActivity {
    /**
     * Integer codes carried in the "extra_mode" intent extra: FIRST_SETTING is 0 and EDIT is 1.
     */
    public enum GoalSettingMode {
        FIRST_SETTING(0),
        EDIT(1);

        int value;
        GoalSettingMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear scan over the constants; a code with no constant, such as 2, returns null, and
         * onCreate stores that null over the FIRST_SETTING default.
         */
        public static GoalSettingMode fromValue(int value) {
            for (GoalSettingMode mode : GoalSettingMode.values()) {
                if (mode.getValue() == value) {
                    return mode;
                }
            }
            return null;
        }
    }

    public ActivityBindingBase binding;
    public AccountRefresher groupManager;
    public GoalSettingMode mode = GoalSettingMode.FIRST_SETTING;
    /**
     * Group from groupManager whose id matches the "extra_edit_target_group_id" extra; it stays
     * null when the extra is absent or no group matches, and postGoalSetting reads its id.
     */
    public SaveInfo.RewardGroup editingGroup = null;
    /**
     * Set only through selectGoalItem; its amount is the one posted.
     */
    public SavingGoal selectedGoal = null;
    /**
     * The goalList entry equal to the "extra_edit_current_goal" extra; when non-null, submit goes
     * through the reset dialog, and picking the same amount again keeps the button disabled.
     */
    public SavingGoal originalGoal = null;
    /**
     * Replaced wholesale by loadGoalItems; the null checks below cover a parse that yields no
     * list.
     */
    public List<SavingGoal> goalList = new ArrayList<>();

    /**
     * Kept so a dialog that is still showing can be dismissed before a new one opens, and so the
     * cancel button can close it.
     */
    public CustomDialog2 dialog;

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        // Submit goes to onSettingButtonClick, which chooses between posting at once and
        // confirming a reset first.
        binding.btSubmit.setOnClickListener(
                view -> onSettingButtonClick(view)
        );
    }

    /**
     * Header shows the user's name above a prompt chosen by mode (set versus edit), and the button
     * label switches on the same mode.
     */
    @Override
    public void onRefreshStart() {
        super.onRefreshStart();
        //TOP BAR 정보 --
        binding.tvLabelGoal.setText(String.format("%s님\n%s",
                groupManager.getUserName(), mode == GoalSettingMode.FIRST_SETTING ? "그룹 목표캐시를 설정해주세요" : "그룹 목표캐시를 수정해주세요"));

        //버튼 타이틀 변화
        binding.btSubmit.setText(mode == GoalSettingMode.FIRST_SETTING ? "설정하기" : "수정하기");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before loadGoalItems, because rows are added to binding.itemContainer.
        binding = ActivityBindingBase.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());

        groupManager = AccountRefresher.getInstance(getApplicationContext());
        // Rows must exist before selectGoalItem below, which highlights a goal by walking the
        // container's children.
        loadGoalItems();

        Intent intent = getIntent();

        if (intent.hasExtra("extra_mode")) {
            int code = intent.getIntExtra("extra_mode", GoalSettingMode.FIRST_SETTING.getValue());
            mode = GoalSettingMode.fromValue(code);
        }
        if (intent.hasExtra("extra_edit_target_group_id") && intent.hasExtra("extra_edit_target_group_id")) {
            int groupId = intent.getIntExtra("extra_edit_target_group_id", -1);

            // No break, so if several groups shared the id, the last match would be kept.
            for (SaveInfo.RewardGroup group : groupManager.getRewardGroups()) {
                if (group.id == groupId) {
                    editingGroup = group;
                }
            }
        }
        // Matches by amount: with an extra of 30000, the first entry whose getSavingGoal is 30000
        // becomes originalGoal and is highlighted; with no match nothing is preselected and submit
        // posts without the dialog.
        if (goalList != null && intent.hasExtra("extra_edit_current_goal")) {
            int currentGoal = intent.getIntExtra("extra_edit_current_goal", 0);
            for (SavingGoal goalItem : goalList) {
                if (goalItem.getSavingGoal() == currentGoal) {
                    originalGoal = goalItem;
                    selectGoalItem(originalGoal);
                    break;
                }
            }
        }
        refreshContent();
    }

    private void onGoalItemClick(View view) {
        try {
            // Each row's tag is its SavingGoal, set in addGoalItemView, so the tag identifies the
            // tapped goal.
            if (view.getTag() instanceof SavingGoal) {
                selectGoalItem((SavingGoal) view.getTag());
            }
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
        }
    }

    private void onSettingButtonClick(View view) {
        // A matched original goal means an existing goal would be replaced, so the user confirms a
        // reset first.
        if (originalGoal == null) {
            postGoalSetting();
        } else {
            showResetDialog();
        }
    }

    /**
     * Sends the encoded user id and group id, the selected amount, and reset true only in EDIT
     * mode; an exception while building the params, such as a null editingGroup or selectedGoal,
     * is logged and recorded and no request goes out.
     */
    public final void postGoalSetting() {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("nickname_key", CryptoUtils.encode(AppPrefs.getUserId()));
            params.put("reward_group_id_key", CryptoUtils.encode(String.valueOf(editingGroup.id)));
            params.put("saving_goal", selectedGoal.getSavingGoal());
            params.put("reset", mode == GoalSettingMode.EDIT);

            // The spinner is hidden first in both callbacks.
            ApiEndpoint.showSpinner(this);
            ApiEndpoint.POST_REWARD_GROUP_GOAL_SETTING.requestString(this, params, new ApiEndpoint.ResponseListener<String>() {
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
                        // Integer division accepts 200–299: 201 / 100 is 2, while 404 / 100 is 4
                        // and goes to the errors branch.
                        if (options.has("status_code") && options.getInt("status_code") / 100 == 2) {
                            JSONArray body = responseJSON.getJSONArray("body");
                            // With an empty body the spinner is hidden but the activity stays open
                            // and no result is set.
                            if (body.length() > 0) {
                                JSONObject nodeFirst = body.getJSONObject(0);
                                Intent data = new Intent();

                                // The cheer-up amount is added only when the key is present and
                                // not JSON null; the message is added whenever its key exists.
                                if (!nodeFirst.isNull("cheer_up_saving_goal")) {
                                    data.putExtra("extra_cheer_up_cash", nodeFirst.optInt("cheer_up_saving_goal"));
                                }
                                if (nodeFirst.has("message")) {
                                    data.putExtra("extra_response_message", nodeFirst.optString("message"));
                                }

                                setResult(RESULT_OK, data);
                                finish();
                            }
                        } else {
                            // A missing "errors" array throws, and the catch below then shows the
                            // generic data-processing toast.
                            JSONArray errorArray = responseJSON.getJSONArray("errors");
                            if (errorArray.length() > 0) {
                                JSONObject errorFirst = errorArray.getJSONObject(0);
                                if (errorFirst.has("code")) {
                                    errorFirst.getInt("code");
                                    ToastUtils.showToast(currentActivity, errorFirst.getString("message"));
                                }
                            }
                        }
                    } catch (Exception e) {
                        ToastUtils.showToastRes(currentActivity, R.string.err_data_processing);
                        Logger2.d(TAG, "Exception =%s", e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * Dismissing before reassigning keeps an older dialog from staying on screen without a
     * reference.
     */
    public final void showResetDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            // buildResetDialog is passed as the builder callback, and show() is then called on the
            // returned dialog.
            dialog = CustomDialog2.Companion.show(this, this::buildResetDialog);
            dialog.show();
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Returns Unit.INSTANCE because the callback is a Kotlin function type that returns Unit.
     */
    private Unit buildResetDialog(CustomDialog2.Builder builder) {
        String title = "그룹 목표 캐시 재설정";
        String subTitle = "잠깐~! 지금 그룹 목표캐시를 재설정하면\n목표 진행사항이 초기화 됩니다.\n\n그래도 재설정 하시겠습니까?";

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_image_title_subtitle_dialog, null);
        ((ImageView) view.findViewById(R.id.iv_img)).setImageResource(R.drawable.img_group_reset);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_sub_title)).setText(subTitle);
        builder.withCustomView(view);

        // The negative slot carries the confirm action and the positive slot carries cancel, so
        // swapping these calls would swap which button posts.
        builder.setNegativeButtonText("재설정 하기");
        builder.withNegativeClickListener(button -> onResetConfirmed(button));

        builder.withPositiveButtonText("취소");
        builder.withPositiveClickListener(button -> onResetCancelled(button));

        return Unit.INSTANCE;
    }

    private void onResetConfirmed(View view) {
        postGoalSetting();
    }

    private void onResetCancelled(View view) {
        dialog.dismiss();
    }

    /**
     * Removes existing rows first, so a second call does not duplicate them.
     */
    public final void loadGoalItems() {
        clearGoalItemViews();
        String json = AppConfigStore2.getSavingGoalConfig();
        // getParameterized builds List<SavingGoal> at runtime, since a plain List.class would lose
        // the element type.
        Type type = TypeToken.getParameterized(List.class, SavingGoal.class).getType();
        goalList = GsonUtils.gson.fromJson(json, type);
        if (goalList != null) {
            for (SavingGoal goalItem : goalList) {
                addGoalItemView(goalItem);
            }
        }
    }

    /**
     * The row's height is fixed at 60dp converted to pixels, and its tag is the goal object
     * itself, which the click and highlight lookups rely on.
     */
    public final void addGoalItemView(SavingGoal goalItem) {
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_custom_combo_box_item_for_sum_target, null);
        view.setTag(goalItem);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) DimenUtils.toPixels("60dp")));
        ((TextView) view.findViewById(R.id.tv_title)).setText(goalItem.getSavingGoalText());
        ((TextView) view.findViewById(R.id.tv_subtitle)).setText(goalItem.getRewardPercentText());

        // -1 marks "no badge"; only best-flagged goals get the badge drawable, and other rows keep
        // the layout's default image.
        int drawableId = -1;
        if (goalItem.getBestFlag()) {
            drawableId = R.drawable.ic_contents_dropdown_tag_best;
        }
        if (drawableId != -1){
            ((ImageView) view.findViewById(R.id.iv_image)).setImageResource(drawableId);

        }

        view.setOnClickListener(clicked ->
                onGoalItemClick(clicked)
        );
        binding.itemContainer.addView(view);
    }

    public final void clearGoalItemViews() {
        binding.itemContainer.removeAllViews();
    }

    /**
     * Loads the regular and bold fonts from assets on every call, then restyles each row.
     */
    public final void selectGoalItem(SavingGoal item) {
        Typeface spoqa_regular = Typeface.createFromAsset(getAssets(), "fonts/Spoqa-Han-Sans-Regular.ttf");
        Typeface spoqa_bold = Typeface.createFromAsset(getAssets(), "fonts/Spoqa-Han-Sans-Bold.ttf");

        selectedGoal = item;

        // Compares tags by identity, so the item must be the same object stored in goalList; an
        // equal-valued copy would highlight no row.
        for (int i = 0; i < binding.itemContainer.getChildCount(); i++) {
            View child = binding.itemContainer.getChildAt(i);
            if (child.getTag() == item) {
                ((TextView) child.findViewById(R.id.tv_title)).setTextColor(ContextCompat.getColor(this, R.color.blue100_new));
                ((TextView) child.findViewById(R.id.tv_title)).setTypeface(spoqa_bold);
                ((TextView) child.findViewById(R.id.tv_subtitle)).setTypeface(spoqa_bold);
                // Subtitle and badge are shown only on the selected row; GONE on the others
                // removes them from the layout.
                child.findViewById(R.id.tv_subtitle).setVisibility(View.VISIBLE);
                child.findViewById(R.id.iv_image).setVisibility(View.VISIBLE);
            } else {
                ((TextView) child.findViewById(R.id.tv_title)).setTextColor(ContextCompat.getColor(this, R.color.gray900));
                ((TextView) child.findViewById(R.id.tv_title)).setTypeface(spoqa_regular);
                ((TextView) child.findViewById(R.id.tv_subtitle)).setTypeface(spoqa_regular);
                child.findViewById(R.id.tv_subtitle).setVisibility(View.GONE);
                child.findViewById(R.id.iv_image).setVisibility(View.GONE);
            }
        }

        // Original 30000 and a pick of 30000 leaves submit disabled, while 50000 enables it; a
        // null item always disables it.
        boolean goalIsChanged = false;
        if (item != null &&
                (originalGoal == null || item.getSavingGoal() != originalGoal.getSavingGoal())) {
            goalIsChanged = true;
        }
        binding.btSubmit.setEnabled(goalIsChanged);
    }

}
