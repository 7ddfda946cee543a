/*
 * Collects a reward group's name, description, tags, public flag and maximum member count, then
 * sends them to the server to create a new group or edit an existing one. Launch extras pick the
 * mode and prefill fields. onRefreshStart builds the static UI and the public switch, and
 * onRefreshData then wires listeners onto it, so that order is required. Each text change re-runs
 * validateInput, which enables the submit button. Submitting builds a parameter map, posts it
 * through ApiEndpoint, and requestCallback either finishes with a result, opens the new group, or
 * shows the server's error.
 */
package com.quatavo.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.common.widget.NbtSwitch;
import com.braroto.moves.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiEndpoint;
import kotlin.Unit;
import unnamed.ToastUtils;
import unnamed.SaveInfo;
import unnamed.TagEditor;
import unnamed.ActivityRewardGroupInfoInputBinding;
import unnamed.AccountRefresher;
import unnamed.Logger2;
import unnamed.AnalyticsHelper;
import unnamed.TextListDialog;
import unnamed.CryptoUtils;
import unnamed.AppPrefs;

/**
 * Screen state lives in public fields shared by the dialog callbacks, text watchers, submit
 * handler and network callback, all of which read or write it.
 */
public class RewardGroupInfoInputActivity extends BaseActivity {

    /**
     * The int values are what callers pass in the extra_mode extra: 0 is CREATE and 1 is EDIT.
     */
    public enum  Mode {
        CREATE(0),
        EDIT(1);
        int value;
        Mode(int value) {
            this.value = value;
        }
        public int getValue() {
            return this.value;
        }

        /**
         * Linear scan over the constants, so 1 gives EDIT. Any unmatched int such as 5 returns
         * null rather than a default.
         */
        public static Mode fromValue(int value) {
            for (Mode mode : values()) {
                if (mode.getValue() == value) {
                    return mode;
                }
            }
            return null;
        }
    }

    public ActivityRewardGroupInfoInputBinding binding;

    /**
     * Stays CREATE unless extra_mode is present.
     */
    public Mode mode = Mode.CREATE;
    /**
     * Filled in onCreate only when a loaded group's id equals the extra_edit_target_group_id
     * extra. Otherwise it stays null and no group id key is sent on submit.
     */
    public SaveInfo.RewardGroup editTargetGroup = null;
    public AccountRefresher rewardGroupManager = null;
    /**
     * categoryTitles and categoryOptions are parallel: entry i of each is shown as one two-line
     * row in the category dialog.
     */
    public ArrayList<String> categoryTitles = new ArrayList<>();
    public ArrayList<String> categoryOptions = new ArrayList<>();
    /**
     * Index into memberCountOptions, set when a category row is tapped. It must stay below
     * memberCountOptions.size(), which is three here.
     */
    public int selectedCategoryIndex = 0;
    public ArrayList<ArrayList<String>> memberCountOptions = new ArrayList<>();

    /**
     * Starts at 100 and can be replaced by the launch extra or by a choice in the member-count
     * dialog. It is only sent to the server in EDIT mode.
     */
    public int maxMemberCount = 100;
    public boolean publicable = true;
    /**
     * When true, a successful create opens the new group's screen instead of returning a result to
     * the caller.
     */
    public boolean landingFlag = false;

    public TagEditor tagEditor;
    public NbtSwitch publicSwitch;
    public TextListDialog createDialog;
    public TextListDialog memberCountDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The whole body sits in one try block, so any failure here is logged and reported,
            // and the activity is left partly set up rather than crashing.
            binding = ActivityRewardGroupInfoInputBinding.inflate(getLayoutInflater(),null,false);
            setContentView(binding.getRoot());

            showOverLockScreen();

            rewardGroupManager = AccountRefresher.getInstance(getApplicationContext());

            final Intent intent = getIntent();

            if (intent.hasExtra("extra_mode")) {
                mode = Mode.fromValue(intent.getIntExtra("extra_mode", 0));
            }

            if (intent.hasExtra("extra_edit_target_group_max_count")) {
                maxMemberCount = intent.getIntExtra("extra_edit_target_group_max_count", 100);
            }

            if (intent.hasExtra("extra_edit_target_group_publicable")) {
                publicable = intent.getBooleanExtra("extra_edit_target_group_publicable", true);
            }

            if (intent.hasExtra("extra_landing_flag")) {
                landingFlag = intent.getBooleanExtra("extra_landing_flag", false);

                // In landing mode, a user who already has a group is shown a notice and the
                // activity is closed. finish() does not stop this method, so the remaining setup
                // still runs.
                if (landingFlag) {
                    if (rewardGroupManager.getGroupCount() > 0) {
                        ToastUtils.showToastRes(this, R.string.error_msg_group_only_one);
                        finish();
                    }
                }
            }

            categoryTitles.addAll(Arrays.asList(getResources().getStringArray(R.array.max_member_count_category_title)));
            categoryOptions.addAll(Arrays.asList(getResources().getStringArray(R.array.max_member_count_category_option)));

            // Each resource array becomes one selectable list of member counts. Their order must
            // match the category arrays, because selectedCategoryIndex picks among them.
            ArrayList<String> optionGroup1 = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.max_member_count_group_1)));
            ArrayList<String> optionGroup2 = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.max_member_count_group_2)));
            ArrayList<String> optionGroup3 = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.max_member_count_group_3)));

            memberCountOptions.add(optionGroup1);
            memberCountOptions.add(optionGroup2);
            memberCountOptions.add(optionGroup3);


            refreshContent();

            // The loop has no break, so if several loaded groups share the id, the last one wins.
            if (intent.hasExtra("extra_edit_target_group_id")) {
                int editTargetGroupId = intent.getIntExtra("extra_edit_target_group_id", -1);
                for (SaveInfo.RewardGroup group : rewardGroupManager.getRewardGroups()) {
                    if (group.id == editTargetGroupId) {
                        editTargetGroup = group;
                    }
                }
            }

            if (intent.hasExtra("extra_edit_target_group_name")) {
                binding.nameEditText.setText(intent.getStringExtra("extra_edit_target_group_name"));
                // Moves the cursor to the end of the prefilled text so typing appends.
                binding.nameEditText.setSelection(binding.nameEditText.getText().length());
            }

            if (intent.hasExtra("extra_edit_target_group_description")) {
                binding.descriptionEditText.setText(intent.getStringExtra("extra_edit_target_group_description"));
                binding.descriptionEditText.setSelection(binding.descriptionEditText.getText().length());
            }


        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Configures the category dialog builder. It returns Unit.INSTANCE because the builder
     * callback is a Kotlin function type.
     */
    private Unit setupCategoryDialog(TextListDialog.Builder builder) {
        builder
                .setTitle(getString(R.string.max_member_count_category_dialog_title))
                .setItems(categoryTitles)
                .setSecondaryItems(categoryOptions)
                .setMultiLine(true)
                .setOnItemClick(this::onCategorySelected);
        return Unit.INSTANCE;
    }

    /**
     * Records the chosen category and immediately chains into the member-count dialog for that
     * category.
     */
    private Unit onCategorySelected(Integer which) {
        selectedCategoryIndex = which;
        showMemberCountDialog();
        return Unit.INSTANCE;
    }

    public final void showMemberCountDialog() {
        memberCountDialog = TextListDialog.Companion.create(this, this::setupMemberCountDialog);
        memberCountDialog.show();
    }

    private Unit setupMemberCountDialog(TextListDialog.Builder builder) {
        // The list is captured here and passed to the click lambda. A later change to
        // selectedCategoryIndex cannot change which list this dialog's click reads.
        ArrayList<String> options = memberCountOptions.get(selectedCategoryIndex);
        builder
                .setTitle(getString(R.string.max_member_count_dilaog_title))
                .setItems(this.memberCountOptions.get(selectedCategoryIndex))
                .setOnItemClick(which -> onMemberCountSelected(options, which));
        return Unit.INSTANCE;
    }

    private Unit onMemberCountSelected(ArrayList<String> options, Integer which) {
        // Strips grouping commas before parsing, so an option "1,000" gives 1000. A non-numeric
        // option would throw NumberFormatException.
        maxMemberCount = Integer.valueOf(options.get(which).replace(",", ""));
        // "%,3d" groups digits with a minimum width of three, so 1000 shows as "1,000" and 50
        // shows as " 50".
        binding.memberCountSection.memberCountText.setText(String.format("%,3d", maxMemberCount));

        return Unit.INSTANCE;
    }

    /**
     * Keeps publicable in step with the switch so that submit sends the latest value, and
     * refreshes the description text under the switch.
     */
    private Boolean onPublicChanged(NbtSwitch view, Boolean checked) {

        publicable = checked;
        updPublicLabel();

        return false;

    }

    /**
     * Chooses between the on and off description strings from publicable. It is called both at
     * setup and on every toggle.
     */
    public final void updPublicLabel() {

        String label = publicable ?
                getResources().getString(R.string.reward_group_publicable_on_info) :
                getResources().getString(R.string.reward_group_publicable_off_info);

        binding.publicDescription.setText(label);

    }

    @Override
    public void onRefreshStart() {
        super.onRefreshStart();

        // The header shows the account nickname on the first line and a create or edit prompt on
        // the second, chosen by mode.
        binding.headerText.setText(String.format("%s님\n%s", rewardGroupManager.getNickname(), (mode == Mode.CREATE ? "그룹을 만들어주세요." : "그룹을 수정해주세요.")));

        binding.submitButton.setText(mode == Mode.CREATE ? "그룹 만들기" : "수정하기");

        // setFilters replaces any earlier filters. The hard caps of 12 and 102 characters let text
        // run two past the 10 and 100 limits that validateInput flags, so the error message
        // appears. inputFilter runs after the length cap.
        binding.nameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12), inputFilter});
        binding.descriptionEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(102), inputFilter});

        Typeface spoqaMedium = Typeface.createFromAsset(getAssets(), "fonts/Spoqa-Han-Sans-Regular.ttf");

        binding.memberCountSection.memberCountLabel.setText(getString(R.string.max_reward_group_member_count));
        binding.memberCountSection.memberCountLabel.setTypeface(spoqaMedium);
        binding.memberCountSection.memberCountLabel.setTextSize(14.f);

        // With a null key listener and no cursor, the field can't be typed in. Its value changes
        // only through the member-count dialog.
        binding.memberCountSection.memberCountText.setKeyListener(null);
        binding.memberCountSection.memberCountText.setCursorVisible(false);
        binding.memberCountSection.memberCountText.setText(String.format("%,3d", maxMemberCount));

        // In CREATE mode the arrow is GONE, so its click listener can't fire and the member count
        // can't be changed.
        if (mode == Mode.CREATE) {
            binding.memberCountSection.memberCountArrow.setVisibility(View.GONE);
        }

        updPublicLabel();

        // The switch is created in code, starts from publicable, and is stored in a field that
        // onRefreshData needs to attach its listener.
        publicSwitch = new NbtSwitch(this);
        publicSwitch.setChecked(publicable);

        binding.switchContainer.addView(publicSwitch);
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();

        // Both fields revalidate on every keystroke, and focusing either one schedules a scroll.
        binding.nameEditText.setOnFocusChangeListener(this::onNameFocusChanged);
        binding.nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                revalidate(RewardGroupInfoInputActivity.this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.descriptionEditText.setOnFocusChangeListener(this::onDescriptionFocusChanged);
        binding.descriptionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                revalidate(RewardGroupInfoInputActivity.this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.submitButton.setOnClickListener(this::onSubmitClicked);
        binding.memberCountSection.memberCountArrow.setOnClickListener(onMaxMemberClickListener);
        // publicSwitch must already exist, which means onRefreshStart has to run before this.
        publicSwitch.setOnCheckedListener(this::onPublicChanged);

        // The tag editor is attached to the description field. Submit later reads its tags from
        // it.
        tagEditor = TagEditor.Builder.build(ContextCompat.getColor(this, R.color.nbt_blue100), null);
        tagEditor.attachTo(binding.descriptionEditText);
    }

    /**
     * Kept as a field so the same listener instance is attached to the member-count arrow.
     */
    public View.OnClickListener onMaxMemberClickListener = this::onMaxMemberClicked;

    private void onMaxMemberClicked(View view) {
        createDialog = TextListDialog.Companion.create(this,this::setupCategoryDialog);
        createDialog.show();
    }

    /**
     * The analytics event fires before the empty-name check, so it is recorded even when nothing
     * is sent. The create event also carries the public flag.
     */
    private void onSubmitClicked(View view) {
        try {
            if (mode == Mode.EDIT) {
                AnalyticsHelper.trackEvent("btn_edit_group", pageName);
            } else {
                AnalyticsHelper.trackEvent("btn_create_group", pageName, "available", publicable);
            }

            if (TextUtils.isEmpty(binding.nameEditText.getText())) {
                return;
            }

            // Blank tags are dropped, so a list like ["a", ""] sends ["a"].
            List<String> tags = tagEditor.getTags();
            JSONArray tagArray = new JSONArray();

            if (tags.size() > 0) {
                for (String tag : tags) {
                    if (!TextUtils.isEmpty(tag)) {
                        tagArray.put(tag);
                    }
                }
            }

            Map<String, Object> params = new HashMap<>();
            params.put("group_name", binding.nameEditText.getText());
            params.put("group_description", binding.descriptionEditText.getText());
            // The server gets the user id only in encrypted form, under nickname_key.
            params.put("nickname_key", CryptoUtils.encrypt(AppPrefs.getUserId()));
            params.put("available", publicable);
            params.put("tag_list", tagArray);

            // max_count is sent only when editing. A create request carries no member count.
            if (mode == Mode.EDIT) {
                params.put("max_count", maxMemberCount);
            }

            // The group id is sent only when editTargetGroup was resolved in onCreate.
            if (mode == Mode.EDIT && editTargetGroup != null) {
                params.put("reward_group_id_key", CryptoUtils.encrypt(String.valueOf(editTargetGroup.id)));
            }

            // The spinner is hidden at the start of onSuccess and in onError. If request setup
            // throws before a request is made, the catch below does not hide it.
            ApiEndpoint.showSpinner(currentActivity);

            switch (mode) {
                case CREATE:
                    // Both endpoints share requestCallback, which uses the endpoint argument to
                    // tell the replies apart.
                    ApiEndpoint.POST_CREATE_REWARD_GROUP.requestString(currentActivity, params, requestCallback);
                    break;
                case EDIT:
                    ApiEndpoint.POST_EDIT_REWARD_GROUP.requestString(currentActivity, params, requestCallback);
                    break;
            }

        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public ApiEndpoint.Callback2<String> requestCallback = new ApiEndpoint.Callback2<String>() {

        @Override
        public void onError(ApiEndpoint endpoint, VolleyError error) {
            ToastUtils.showToast(getApplicationContext(), String.format("서버와의 통신에 실패했습니다.[%s]", error.getMessage()));
            ApiEndpoint.hideSpinner();
        }

        @Override
        public void onSuccess(ApiEndpoint endpoint, String response) {
            try {
                ApiEndpoint.hideSpinner();
                JSONObject json = new JSONObject(response);
                JSONObject opts = json.getJSONObject("options");
                // Success needs options.status_code to be in the 200s by integer division. For
                // example 201/100 is 2 and passes, while 404/100 is 4 and goes to the error
                // branch. A missing status_code also counts as failure.
                boolean success = opts.has("status_code") && (opts.getInt("status_code") / 100 == 2);
                if (success) {
                    JSONArray body = json.getJSONArray("body");
                    // Only the first body element is read. An empty body on success does nothing
                    // and leaves the activity open.
                    if (body.length() > 0) {
                        JSONObject elem = body.getJSONObject(0);
                        switch (endpoint) {
                            case POST_CREATE_REWARD_GROUP:
                                if (elem.has("reward_group_id")) {
                                    // handleCreatedGroup is handed to
                                    // rewardGroupManager.runOnReady rather than called directly. A
                                    // reply without reward_group_id is ignored.
                                    rewardGroupManager.runOnReady(() -> handleCreatedGroup(elem));
                                }
                                break;
                            case POST_EDIT_REWARD_GROUP:
                                try {
                                    Intent resultIntent = new Intent();
                                    // The caller receives the server's message, or a fixed
                                    // confirmation when the reply has none.
                                    resultIntent.putExtra("extra_response_message", elem.has("message") ? elem.getString("message") : "그룹 정보가 변경되었습니다.");
                                    setResult(Activity.RESULT_OK, resultIntent);
                                    finish();
                                } catch (Exception e) {
                                    Logger2.d(TAG, "error=%s", e.getMessage());
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                }
                                break;
                        }
                    }
                } else {
                    // Only the first error is shown. Codes 1001 and 1002 also append the offending
                    // banned_word in brackets, and getString throws if that key is missing.
                    JSONArray errors = json.getJSONArray("errors");

                    if (errors.length() > 0) {
                        JSONObject error = errors.getJSONObject(0);
                        if (error.has("code")) {
                            int code = error.getInt("code");
                            switch (code) {
                                case 1001:
                                case 1002:
                                    ToastUtils.showToast(currentActivity, String.format("%s[%s]", error.getString("message"), error.getString("banned_word")));
                                    break;
                                default:
                                    ToastUtils.showToast(currentActivity, error.getString("message"));
                                    break;
                            }

                        }
                    }
                }

            } catch (Exception e) {
                ToastUtils.showToastRes(currentActivity, R.string.err_data_processing);
                Logger2.d(TAG, "Exception =%s", e.getMessage());
            }
        }
    };

    /**
     * Adapts filterInput to the InputFilter interface so the same instance can be added to both
     * text fields.
     */
    public InputFilter inputFilter = (cs, start, end, spanned, dstart, dend) -> filterInput(cs, start, end, spanned, dstart, dend);

    /**
     * Following the InputFilter contract, null keeps the inserted text and "" drops it. The regex
     * is tested against the whole inserted chunk, not the character at i, so every pass gives the
     * same answer. A chunk made only of surrogate-range characters, such as one emoji, is rejected
     * with a toast. Text like "a" plus an emoji matches nothing and is kept. Empty input skips the
     * loop and is kept.
     */
    private CharSequence filterInput(CharSequence cs, int start, int end, Spanned spanned, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            Pattern emoji = Pattern.compile("[\\uD83C-\\uDBFF\\uDC00-\\uDFFF]+");
            Matcher matcher = emoji.matcher(cs);
            if (matcher.matches()) {
                if (!cs.toString().matches(".*-.*")) {
                    ToastUtils.showToast(currentActivity, "이모티콘은 입력할 수 없습니다.");
                    return "";
                }
            }
        }
        return null;
    }

    /**
     * Static entry point that the anonymous TextWatchers call to reach the activity's validation.
     */
    public static void revalidate(RewardGroupInfoInputActivity activity) {
        activity.validateInput();
    }

    /**
     * The name is checked against the pattern resource first and the 10-character limit second, so
     * only one name error shows at a time. The button state is then derived from the error flags
     * set just above.
     */
    public final void validateInput() {
        try {
            if (!Pattern.matches(getResources().getString(R.string.pattern), binding.nameEditText.getText())) {
                binding.nameLayout.setError(getResources().getString(R.string.error_msg_reward_group_name_patter_check));
                binding.nameLayout.setErrorTextColor(Color.RED);
                binding.nameLayout.setErrorIcon(R.drawable.ic_general_caution_14, 3);
                binding.nameLayout.setErrorEnabled(true);
            } else if (binding.nameEditText.getText().length() > 10) {
                binding.nameLayout.setError("그룹명은 10자로 제한됩니다.");
                binding.nameLayout.setErrorTextColor(Color.RED);
                binding.nameLayout.setErrorIcon(R.drawable.ic_general_caution_14, 3);
                binding.nameLayout.setErrorEnabled(true);
            } else {
                binding.nameLayout.setErrorEnabled(false);
            }

            if (binding.descriptionEditText.getText().length() > 100) {
                binding.descriptionLayout.setError("그룹 설명은 100자로 제한됩니다.");
                binding.descriptionLayout.setErrorTextColor(Color.RED);
                binding.descriptionLayout.setErrorIcon(R.drawable.ic_general_caution_14, 3);
                binding.descriptionLayout.setErrorEnabled(true);
            } else {
                binding.descriptionLayout.setErrorEnabled(false);
            }

            // Submit is enabled only for a non-empty name with neither field in an error state. An
            // empty description is allowed.
            if (binding.nameEditText.getText().length() == 0 || binding.nameLayout.getErrorEnabled() || binding.descriptionLayout.getErrorEnabled()) {
                binding.submitButton.setEnabled(false);
            } else {
                binding.submitButton.setEnabled(true);
            }
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void scrollToBottom() {
        binding.scrollView.smoothScrollTo(0, binding.bottomView.getBottom());
    }

    private void scrollToTop() {
        binding.scrollView.smoothScrollTo(0, binding.topView.getTop());
    }

    /**
     * Focusing the name scrolls to the bottom view after 300 ms. The delay gives layout changes
     * such as the keyboard opening time to settle before the scroll.
     */
    private void onNameFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            binding.scrollView.postDelayed(this::scrollToBottom, 300L);
        }
    }

    /**
     * Focusing the description scrolls back to the top view after the same 300 ms delay.
     */
    private void onDescriptionFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            binding.scrollView.postDelayed(this::scrollToTop, 300L);
        }
    }

    /**
     * Takes the first body element of a create reply, reads reward_group_id and decides where to
     * go next.
     */
    private void handleCreatedGroup(JSONObject groupOpts) {
        try {
            int groupId = groupOpts.getInt("reward_group_id");

            if (landingFlag) {
                // In landing mode with a group count of zero, this returns without opening
                // anything or finishing, so the activity stays open.
                if (rewardGroupManager.getGroupCount() == 0) {
                    return;
                }

                // Opens the new group's screen, marked as a new group, and closes this one, so
                // Back does not return to the form.
                Intent intent = new Intent(RewardGroupInfoInputActivity.this, RewardGroupActivity.class);
                intent.putExtra(RewardGroupActivity.EXTRA_GROUP_ID, groupId);
                intent.putExtra(RewardGroupActivity.EXTRA_IS_NEW_GROUP, true);
                startActivity(intent);
                finish();

            } else {
                // Outside landing mode the new id goes back to the caller as
                // extra_created_group_id with RESULT_OK.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("extra_created_group_id", groupId);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
