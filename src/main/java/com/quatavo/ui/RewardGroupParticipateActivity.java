/*
 * Shows one reward group's details and lets the user join it. onCreate reads the group id from the
 * intent and wires the OK and cancel buttons. onResume fetches the group info once, and its
 * success callback fills in the name, description, member count and saving-goal progress. OK runs
 * joinGroup through the shared GroupJoinService. On success it opens RewardGroupActivity and
 * closes this screen, which also clears the shared service. Both server replies use the same
 * envelope: a 2xx options.status_code means the body array is read, and anything else means the
 * first entry of the errors array is shown.
 */
package com.quatavo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.quatavo.model.SavingGoal;
import com.quatavo.ui.webview.QuatavoWebViewActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;
import com.braroto.quatavo.util.GsonUtils;
import com.braroto.moves.R;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiEndpoint;
import unnamed.ApiServer;
import unnamed.AppConfigStore2;
import unnamed.AppPrefs;
import unnamed.AnalyticsHelper;
import unnamed.CryptoUtils;
import unnamed.GroupJoinService;
import unnamed.Logger2;
import unnamed.ActivityRewardGroupParticipateBinding;
import unnamed.ToastUtils;

public class RewardGroupParticipateActivity extends BaseActivity{

    /**
     * Intent key under which the caller passes the group id as an int; the string value is used
     * exactly as written on both sides.
     */
    public static String EXTRA_REWARD_GROUP_ID = "extra_param_reward_gropu_id";

    private ActivityRewardGroupParticipateBinding binding;

    /**
     * Stays -1 when no id was passed; joinGroup then sends no request.
     */
    int rewardGroupId = -1;
    /**
     * Shared singleton that performs the join; closeScreen clears it, so whatever it holds does
     * not outlive this screen.
     */
    GroupJoinService rewardGroupManager = GroupJoinService.getInstance();

    /**
     * Set at the start of the success callback, so later resumes (for example, returning from the
     * info page) do not refetch. A network error leaves it false, so the next resume retries.
     */
    private boolean loaded = false;

    /**
     * Config entry whose saving goal equals the group's saving_goal; null switches the progress
     * area to its "not set" state.
     */
    SavingGoal selectedGoal = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hideActionBar();

        // The binding is kept in a field because the network callbacks later write into its views.
        setContentView((binding = ActivityRewardGroupParticipateBinding.inflate(getLayoutInflater(),null,false)).getRoot());

        // The hasExtra check keeps the -1 default when the caller sent no id.
        if (getIntent().hasExtra(EXTRA_REWARD_GROUP_ID)){
            rewardGroupId = getIntent().getIntExtra(EXTRA_REWARD_GROUP_ID,-1);
        }

        // OK goes through onNavigationBack to joinGroup; cancel goes through onSubmenuClicked to
        // closeScreen.
        binding.okButton.setOnClickListener(this::onNavigationBack);
        binding.cancelButton.setOnClickListener(this::onSubmenuClicked);
        refreshContent();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        // The info button is wired in this refresh hook rather than in onCreate.
        binding.infoButton.setOnClickListener(this::onOpenInfoClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading happens here rather than in onCreate and is gated by loaded, so the request is
        // not repeated on every return to the screen.
        if (!loaded)
            loadGroupInfo();
    }

    private void onNavigationBack(View view) {
        AnalyticsHelper.trackEvent("btn_ok",pageName);
        joinGroup();
    }

    private void onSubmenuClicked(View view) {
        AnalyticsHelper.trackEvent("btn_cancel",pageName);
        closeScreen();
    }

    /**
     * Left empty, so the system back key does not close this screen; it closes through cancel, a
     * successful join, or error code 1009.
     */
    @Override
    public void onBackPressed() {
    }

    private void onOpenInfoClick(View view) {
        try{
            Intent i = new Intent(this, QuatavoWebViewActivity.class);
            // Joins the default server base URL and the info path, which starts with a slash, and
            // hands the result to the in-app web view under the "url" extra.
            i.putExtra("url",String.format("%s%s",ApiServer.DEFAULT.getBaseUrl(),"/v2/reward_groups/info"));
            startActivity(i);
        }catch (Exception e){
            Logger2.debug(TAG,"error=%s",e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Every exit path goes through here, so the shared join service is cleared before the activity
     * finishes.
     */
    private void closeScreen(){
        rewardGroupManager.clearSession();
        finish();
    }

    /**
     * Tells the group screen to show its participate dialog for this group id, then closes this
     * screen so going back does not return to the join prompt.
     */
    private void openRewardGroup(){
        try{
            Intent i = new Intent(this, RewardGroupActivity.class);
            i.putExtra(RewardGroupActivity.EXTRA_SHOW_PARTICIPATE_DIALOG,true);
            i.putExtra(RewardGroupActivity.EXTRA_GROUP_ID, rewardGroupId);
            startActivity(i);
            closeScreen();
        }catch (Exception e){
            Logger2.debug(TAG,"error=%s",e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void loadGroupInfo(){
        try{
            HashMap<String,Object> params = new HashMap<>();
            // Both the user id and the group id are encrypted with CryptoUtils before being sent.
            // When no id was given, the group id sent is the encrypted string "-1".
            params.put("nickname_key", CryptoUtils.encrypt(AppPrefs.getUserId()));
            params.put("reward_group_id_key", CryptoUtils.encrypt(String.valueOf(rewardGroupId)));

            // The spinner shown here is hidden at the start of both response callbacks.
            ApiEndpoint.showSpinner(this);
            ApiEndpoint.GET_REWARD_GROUP_DEFAULT_INFO.requestString(
                    this, params,
                    new ApiEndpoint.ResponseListener<String>() {
                        @Override
                        public void onError(ApiEndpoint api, VolleyError error) {
                            ApiEndpoint.hideSpinner();
                            ToastUtils.show(getApplicationContext(), "서버와의 통신에 실패했습니다.");
                        }

                        @Override
                        public void onSuccess(ApiEndpoint api, String response) {
                            try{
                                loaded = true;
                                ApiEndpoint.hideSpinner();
                                JSONObject responseBody = new JSONObject(response);
                                JSONObject options = responseBody.getJSONObject("options");
                                // Integer division accepts any 2xx code: 201/100 is 2, while
                                // 404/100 is 4 and falls through to the errors branch.
                                if (options.has("status_code") && options.getInt("status_code")/100==2){
                                    JSONArray body = responseBody.getJSONArray("body");
                                    // An empty body array leaves every view at its layout default.
                                    if (body.length()>0){
                                        JSONObject groupInfo = body.getJSONObject(0);
                                        String groupTitle = "";
                                        String groupDescription = "";
                                        int currentGroupValue = 0;
                                        int groupMemberCount = 0;

                                        if (groupInfo.has("name")){
                                            groupTitle = groupInfo.getString("name");
                                            binding.groupNameTextView.setText(groupTitle);
                                        }
                                        if(groupInfo.has("description")){
                                            groupDescription = groupInfo.optString("description","");
                                            binding.descriptionTextView.setText(groupDescription);
                                        }
                                        // cumulative_money is not shown directly; it only feeds
                                        // the progress value below.
                                        if (groupInfo.has("cumulative_money"))
                                            currentGroupValue = groupInfo.optInt("cumulative_money",0);
                                        if (groupInfo.has("member_count")){
                                            groupMemberCount = groupInfo.optInt("member_count",0);
                                            binding.memberCountTextView.setText(String.valueOf(groupMemberCount));
                                        }
                                        if (groupInfo.has("saving_goal")){

                                            // Defaults to -1 when the key is present but not an
                                            // int. The loop has no break, so if several config
                                            // entries share the same goal, the last one wins.
                                            int savingGoal = groupInfo.optInt("saving_goal",-1);
                                            // Parses the saving-goal config string into a
                                            // List<SavingGoal> using a Gson TypeToken. A null
                                            // result skips matching, which leaves selectedGoal
                                            // null.
                                            List<SavingGoal> savingGoals = GsonUtils.gson.fromJson(AppConfigStore2.getSavingGoalConfig(),
                                                    TypeToken.getParameterized(List.class, SavingGoal.class).getType()
                                                    );
                                            if (savingGoals!=null){
                                                for (SavingGoal item: savingGoals) {
                                                    if (item.getSavingGoal() == savingGoal)
                                                        selectedGoal = item;
                                                }
                                            }
                                        }
                                        // start_point is subtracted from the cumulative amount, so
                                        // progress counts only what was saved after the group's
                                        // start point. For example, 15000 cumulative minus a start
                                        // of 10000 shows 5000.
                                        int startPointValue = 0;
                                        if (groupInfo.has("start_point"))
                                            startPointValue = groupInfo.optInt("start_point",-1);

                                        // "%,3d" adds thousands separators, so 12345 becomes
                                        // "12,345". The width of 3 only pads values below 100.
                                        binding.savingProgressView.setCurrentValueFormat("%,3d");
                                        // Without a matching goal, the goal text shows a
                                        // placeholder and both progress labels are hidden.
                                        if (selectedGoal == null){
                                            binding.savingGoalTextView.setText("목표캐시 설정전");
                                            binding.savingProgressView.setMaxValueVisible(false);
                                            binding.savingProgressView.setCurrentValueVisible(false);
                                        }else{
                                            // The reward amount is formatted now. The first "%,3d"
                                            // is left in the string for the progress view to fill
                                            // in with its own max value.
                                            binding.savingProgressView.setMaxValueFormat("그룹 목표캐시 %,3d "+String.format("(+달성 시 %,3d)",selectedGoal.getReward()));
                                            binding.savingGoalTextView.setText(String.format("%,3d",selectedGoal.getSavingGoal()));
                                            binding.savingProgressView.setMaxValue(selectedGoal.getSavingGoal());
                                            // Sets the max before the value, so the value is
                                            // measured against the goal already in place.
                                            binding.savingProgressView.setValue(currentGroupValue-startPointValue);
                                            binding.savingProgressView.setMaxValueVisible(true);
                                            binding.savingProgressView.setCurrentValueVisible(true);
                                        }
                                    }
                                }else{
                                    // For a non-2xx status, only the first error is used, and its
                                    // message is toasted only when the entry carries a code.
                                    JSONArray errors = responseBody.getJSONArray("errors");
                                    if (errors.length()>0){
                                        JSONObject errorItem = errors.getJSONObject(0);
                                        if (errorItem.has("code")){
                                            int error_code = errorItem.getInt("code");
                                            String mesage  = errorItem.getString("message");
                                            ToastUtils.show(currentActivity, mesage);
                                        }
                                    }
                                }
                            }catch (Exception e){
                                // Any parsing failure, such as a missing options or body key, ends
                                // here with a generic data-processing toast. The spinner has
                                // already been hidden by this point.
                                ToastUtils.showRes(currentActivity, R.string.err_data_processing);
                                Logger2.debug(TAG,"Exception =%s",
                                        e.getMessage());
                            }

                        }
                    }
            );
        }catch (Exception e){
            Logger2.debug(TAG,"error=%s",e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Does nothing when no group id was passed in.
     */
    private void joinGroup(){
        try{
            if (rewardGroupId!=-1){
                ApiEndpoint.showSpinner(this);

                rewardGroupManager.participateGroup(this , rewardGroupId, new GroupJoinService.GroupJoinCallback() {
                    @Override
                    public void onSuccess(String response) {
                        try{
                            ApiEndpoint.hideSpinner();
                            JSONObject responseBody = new JSONObject(response);
                            JSONObject options = responseBody.getJSONObject("options");
                            // Uses the same 2xx check on options.status_code as loadGroupInfo.
                            if (options.has("status_code") && options.getInt("status_code")/100==2){
                                JSONArray body = responseBody.getJSONArray("body");
                                // A success status with an empty body leaves the screen as it is,
                                // with no navigation and no message.
                                if (body.length()>0){
                                    openRewardGroup();
                                }
                            }else{
                                JSONArray errors = responseBody.getJSONArray("errors");
                                if (errors.length()>0){
                                    JSONObject errorItem = errors.getJSONObject(0);
                                    if (errorItem.has("code")){
                                        int error_code = errorItem.getInt("code");
                                        // Error code 1009 closes the screen and still shows the
                                        // server message; every other code only shows the message
                                        // and keeps the screen open.
                                        if (error_code == 1009){
                                            closeScreen();
                                        }
                                        String mesage  = errorItem.getString("message");
                                        ToastUtils.show(currentActivity, mesage);
                                    }
                                }
                            }
                        }catch (Exception e){
                            ToastUtils.showRes(currentActivity, R.string.err_data_processing);
                            Logger2.debug(TAG,"Exception =%s",
                                    e.getMessage());
                        }
                    }

                    @Override
                    public void onFail() {
                        // On a transport failure a fixed message is shown, and the screen stays
                        // open so OK can be pressed again.
                        ApiEndpoint.hideSpinner();
                        ToastUtils.show(currentActivity,String.format("서버와의 통신에 실패했습니다"));
                    }
                });
            }
        }catch (Exception e){
            Logger2.debug(TAG,"error=%s",e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
