/*
 * Runs the screen for one reward group. On create it reads the group id from the launching intent
 * and asks the server for the group's detail. The response handler fills the header, the goal
 * progress bar, the member ranking list and the bottom bar that shows the user's own standing, and
 * it sets isOwner, members and currentGoal. Owner-only controls and menu items are then rebuilt
 * from that state. Invitations go out through a floating share menu or a welcome dialog, and both
 * use shareClickListener. A chosen group image is cropped, shrunk on a worker thread and uploaded;
 * a separate server call exits the group.
 */
package com.quatavo.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quatavo.model.SavingGoal;
import com.quatavo.ui.webview.QuatavoWebViewActivity;
import com.quatavo.ui.widget.CustomProgressBar;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.reflect.TypeToken;
import com.braroto.quatavo.util.GsonUtils;
import com.braroto.common.widget.HeaderView;
import com.braroto.moves.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiEndpoint;
import unnamed.ApiRequest;
import unnamed.ApiServer;
import unnamed.AccountRefresher;
import unnamed.ActionItemPopup;
import unnamed.AnalyticsHelper;
import unnamed.AppConfigStore2;
import unnamed.AppPrefs;
import unnamed.AssetReader;
import unnamed.ColorPalette;
import unnamed.CryptoUtils;
import unnamed.CustomDialog2;
import unnamed.DateFormatter;
import unnamed.DimenUtils;
import unnamed.GroupJoinService;
import unnamed.ImageChooserHelper;
import com.luseen.autolinklibrary.AutoLinkMode;
import unnamed.Logger2;
import unnamed.LoadingDialog;
import unnamed.VolleyApiClient;
import unnamed.PermissionManager;
import unnamed.RoundedTransform;
import unnamed.SharingHelper;
import unnamed.ToastUtils;
import unnamed.ToolbarHelper;
import unnamed.ViewBindingBase;
import kotlin.Unit;

public class RewardGroupActivity extends BaseActivity {

    /**
     * Logging tag that Logger2 derives from this class; every log call in the screen passes it.
     */
    public static String TAG = Logger2.tag(RewardGroupActivity.class);

    /**
     * Intent extra key for the group to show. onCreate copies it into groupId only when the extra
     * is present, so a launch without it leaves the -1 sentinel in place.
     */
    public static String EXTRA_GROUP_ID = "extra_param_reward_group_id";
    /**
     * Boolean extra that onResume checks. When it is true, onResume removes it before showing the
     * Create popup, so a later resume does not show the popup a second time.
     */
    public static String EXTRA_IS_NEW_GROUP = "extra_param_is_new_reward_group";
    /**
     * Presence-only extra: checkParticipateDialog looks at whether the key exists and never reads
     * its value.
     */
    public static String EXTRA_SHOW_PARTICIPATE_DIALOG = "extra_param_show_participate_complete_dialog";

    /**
     * -1 means no group. exitGroup and onCompleteGoalClick check for it, show a toast and finish
     * the screen instead of calling the server.
     */
    public int groupId = -1;
    /**
     * Set only from my_info.role in the detail response (1 means owner). It controls the owner
     * menu items, the edit and image buttons, the goal button and the exit dialog's wording. Until
     * the first response arrives it is false.
     */
    public boolean isOwner = false;

    /**
     * Created in onCreate before any other step. Every method that touches a view dereferences it,
     * so none of them may run before onCreate has set it.
     */
    public ViewBindingBase mViewBinding = null;
    public RewardGroupAdapter mAdapter;
    /**
     * Created in onCreate. onActivityResult forwards every result to it, which lets the Facebook
     * share flow report back through facebookCallback.
     */
    public CallbackManager mCallbackManager;

    /**
     * Uri of the picked image, set when the picker result (request 200) arrives. It is passed to
     * startCrop at once.
     */
    public Uri imgUri;
    /**
     * Kept so that onDestroy, and the crop error path, can cancel a task that is still running.
     */
    public ImageUploadTask uploadTask;
    /**
     * Shared by showPopup and showRewardPopup. It is built lazily by createShareDialog and set
     * back to null in dismissPopup, so the next popup inflates a new dialog.
     */
    public Dialog welcomeDialog;

    /**
     * Codes for the header overflow menu. setupMenu stores getId() on each item, and
     * onMenuItemSelected compares the clicked code against the same ids, so the two must stay in
     * step.
     */
    public enum MenuItem2 {

        CASH_OUT(0),
        CASH_OUT_HISTORY(1),
        EDIT_REWARD_GROUP(2),
        EXIT_REWARD_GROUP(3),
        SUM_INFO(4),
        GOAL_SETTING(5);

        public int getId() {
            return id;
        }
        private int id;

        MenuItem2(int id) {
            this.id = id;
        }
    }

    /**
     * The current exit confirmation dialog, replaced each time showExitPopup runs. Both buttons
     * dismiss it through this field.
     */
    public CustomDialog2 mExitDialog = null;

    /**
     * Rebuilt from activity_rank_list on each successful detail load. buildExitDialog reads its
     * size, so it is null until the first load succeeds.
     */
    public List<RewardMember> members;
    /**
     * True while the four share buttons are fanned out. Only toggleFabMenu flips it, and it does
     * so after it has started the animations.
     */
    public boolean fabMenuOpen = false;
    /**
     * Set in onRefreshStart when a launcher activity with the matching package is installed.
     * shareClickListener returns early when the flag is false, and these flags are never cleared
     * during the screen's life.
     */
    public boolean isKakaoInstalled = false;
    public boolean isBandInstalled = false;

    /**
     * The entry from the saving-goal config whose amount equals the group's saving_goal. Null
     * means no goal is set, and that chooses the no-goal view, the menu label and the
     * FIRST_SETTING mode in openGoalSetting.
     */
    public SavingGoal currentGoal = null;

    /**
     * Loaded in onRefreshStart and replayed by the scroll listener when the invite button or the
     * bottom bar becomes visible again.
     */
    public Animation fadeInAnimation = null;

    /**
     * Created on the first showLoading call and reused after that. dismissProgress hides it when
     * each network callback returns.
     */
    public LoadingDialog progressDialog = null;

    /**
     * Set to true when the server reports a group image or an upload succeeds.
     * updateImageVisibility uses it to show either the empty placeholder or the edit button.
     */
    public boolean hasGroupImage = false;
    /**
     * The defaults stay in place until the detail response carries available and max_count.
     * openEditActivity passes both values on to the edit screen.
     */
    public boolean isPublicable = true;
    public int maxCount = 100;

    /**
     * Analytics labels. showPopup copies one of them into popupTag according to the popup type,
     * and trackPage then reports it.
     */
    public String createTag = "greate_group";
    public String joinTag = "join_group";
    public String setGoalTag = "set_goal";

    public String popupTag = "greate_group";
    /**
     * Subscription to the progress bar's state stream, made in onRefreshData and disposed in
     * onDestroy.
     */
    public Disposable disposable = null;
    /**
     * Written by ImageUploadTask.doInBackground and read in onPostExecute. When it is null after
     * the background step, onPostExecute takes the failure path.
     */
    public Bitmap groupBitmap = null;

    /**
     * One handler serves both the fan-out share buttons and the icons in the welcome dialog. The
     * first switch performs the share for the clicked channel. The second switch collapses the fan
     * menu, but only for the fab ids, so a click on a dialog icon leaves the fab state alone. Any
     * exception is logged and reported instead of crashing the click.
     */
    public View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                switch (v.getId()) {
                    case R.id.iv_share_kakao:
                    case R.id.fab_invite_kakao: {
                        // The early return also skips the fab toggle further down, so the fan menu
                        // stays open when the app was not found.
                        if(!isKakaoInstalled) return;
                        AnalyticsHelper.trackEvent("btn_kakao", pageName, "group_id", groupId);
                        // Each channel asks for its own referral link so the channel label goes
                        // into the link.
                        String msgUrl = SharingHelper.getInstance().getReferralInviteLink("kakao");

                        SharingHelper.getInstance().shareKakaoFeed(
                                currentActivity,
                                "그룹멤버 초대하기",
                                "같이하면 혜택이 쏟아진다!\n함께 할 친구들을 초대해 보세요 :)",
                                AppConfigStore2.getRewardGroupInviteImageUrl(),
                                msgUrl,
                                "그룹 참여하러 가기",
                                msgUrl,
                                null
                        );
                        break;
                    }
                    case R.id.iv_share_facebook:
                    case R.id.fab_invite_facebook: {
                        AnalyticsHelper.trackEvent("btn_facebook", pageName, "group_id", groupId);
                        String msgUrl = SharingHelper.getInstance().getReferralInviteLink("facebook");
                        // The outcome arrives asynchronously through facebookCallback, which
                        // depends on mCallbackManager receiving onActivityResult.
                        SharingHelper.getInstance().shareToFacebook(
                                currentActivity,
                                null,
                                msgUrl,
                                mCallbackManager,
                                facebookCallback
                        );
                        break;
                    }
                    case R.id.iv_share_band:
                    case R.id.fab_invite_band: {
                        if(!isBandInstalled) return;
                        AnalyticsHelper.trackEvent("btn_band", pageName, "group_id", groupId);
                        String msgUrl = SharingHelper.getInstance().getReferralInviteLink("band");

                        // The loader stays up while the short link is built. showShareText and
                        // copyToClipboard dismiss it, and so does every completion path here.
                        showLoading();
                        SharingHelper.getInstance().createShortDynamicLink(
                                currentActivity,
                                msgUrl,
                                task -> {
                                    // A failed task and the error callback both fall back to the
                                    // long referral link, so the user still gets something to
                                    // share.
                                    String shortLink;
                                    if (task.isSuccessful()) {
                                        Uri mInvitationUrl = ((ShortDynamicLink) task.getResult()).getShortLink();
                                        // Short link created
                                        shortLink = mInvitationUrl.toString();
                                    } else {
                                        // Error
                                        shortLink = msgUrl;
                                    }
                                    showShareText("그룹멤버 초대하기", "같이하면 혜택이 쏟아진다!\n함께 할 친구들을 초대해 보세요 :)", shortLink);
                                },
                                error -> {
                                    showShareText("그룹멤버 초대하기", "같이하면 혜택이 쏟아진다!\n함께 할 친구들을 초대해 보세요 :)", msgUrl);
                                }
                        );

                        break;
                    }
                    case R.id.iv_share_url:
                    case R.id.fab_invite_url: {
                        AnalyticsHelper.trackEvent("btn_url_copy", pageName, "group_id", groupId);
                        String msgUrl = SharingHelper.getInstance().getReferralInviteLink("copyLink");

                        // As in the branch above, a short link is tried first and the long link is
                        // copied if that fails. copyToClipboard also closes the loader.
                        showLoading();
                        SharingHelper.getInstance().createShortDynamicLink(
                                currentActivity,
                                msgUrl,
                                task -> {
                                    String shortLink;
                                    if (task.isSuccessful()) {
                                        Uri mInvitationUrl = ((ShortDynamicLink) task.getResult()).getShortLink();
                                        shortLink = mInvitationUrl.toString();
                                    } else {
                                        shortLink = msgUrl;
                                    }
                                    copyToClipboard(shortLink);
                                },
                                error -> {
                                    copyToClipboard(msgUrl);
                                }
                        );
                        break;
                    }
                }
                // The share call above has only started its own async work. This toggle runs
                // straight after, so the menu closes without waiting for the share to finish.
                switch (v.getId()) {
                    case R.id.fab_invite_url:
                    case R.id.fab_invite_facebook:
                    case R.id.fab_invite_kakao:
                    case R.id.fab_invite_band: {
                        toggleFabMenu();
                        break;
                    }
                }
            } catch (Exception e) {
                Logger2.log(TAG, "error=%s", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    };


    private void onUploadImageClick(View v){
        AnalyticsHelper.trackEvent("btn_upload_group_image", this.pageName);
        pickImage();
    }

    private void onSettingImageClick(View v){
        AnalyticsHelper.trackEvent("btn_setting_group_image", this.pageName);
        pickImage();
    }

    /**
     * The dialog is dismissed before the network call, so it is already gone when the loader
     * appears.
     */
    private void onExitConfirmClick(View v){
        AnalyticsHelper.trackEvent("btn_ok", "reward_group_exit_popup");
        mExitDialog.dismiss();
        exitGroup();
    }

    private void onExitCancelClick(View v){
        AnalyticsHelper.trackEvent("btn_cancel", "reward_group_exit_popup");
        mExitDialog.dismiss();
    }

    /**
     * Two-step upload. doInBackground blocks on Glide to decode a 210x210 centre-cropped bitmap on
     * a worker thread. onPostExecute runs on the main thread, saves that bitmap as a thumbnail
     * file and sends the original and the thumbnail in one upload request.
     */
    public class ImageUploadTask extends AsyncTask<Void,Void,Void> {

        public Uri imageUri = null;

        public void setImageUri(Uri uri) {
            this.imageUri = uri;
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Cleared first so that a failed or skipped decode leaves null, which onPostExecute
            // reads as failure.
            groupBitmap = null;
            try {

                if (imageUri != null) {

                    // submit().get() blocks until the bitmap is ready. That is why this call sits
                    // in doInBackground and not on the main thread.
                    Bitmap tBitmap = Glide.with(RewardGroupActivity.this)
                            .asBitmap()
                            .load(imageUri)
                            .centerCrop()
                            .submit(210, 210)
                            .get();
                    groupBitmap = tBitmap;

                } else {
                    ApiEndpoint.hideSpinner();
                    ToastUtils.showResource(getApplicationContext(), R.string.fail_upload_image);
                }
            } catch (Exception e) {
                ApiEndpoint.hideSpinner();
                ToastUtils.showResource(getApplicationContext(), R.string.fail_upload_image);
                Logger2.log(TAG, "error=%s", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            if (groupBitmap != null) {
                // The crop result Uri is read as a file path. The uncropped picker image is not
                // used here.
                File original = new File(imageUri.getPath());
                File thumb = AssetReader.saveBitmap(RewardGroupActivity.this, groupBitmap);

                Map<String, Object> param = new HashMap<>();
                // The group id goes to the server encrypted, as in every other request on this
                // screen.
                param.put("reward_group_id_key", CryptoUtils.encrypt(String.valueOf(groupId)));

                ApiRequest request = new ApiRequest(Request.Method.POST, ApiEndpoint.POST_UPLOAD_REWARD_GROUP_IMAGES.getUrl());
                request.setParams(param);

                VolleyApiClient networkApi = new VolleyApiClient();
                // The Volley response is the raw body. Success requires options.status_code in the
                // 2xx range (for example 201 / 100 = 2) and a non-empty body whose first element
                // carries group_image.
                networkApi.upload(
                        RewardGroupActivity.this,
                        request,
                        original,
                        thumb,
                        TAG,
                        response -> {
                            try {
                                ApiEndpoint.hideSpinner();
                                JSONObject json = new JSONObject(response);
                                JSONObject options = json.getJSONObject("options");
                                if (options.has("status_code") && options.getInt("status_code") / 100 == 2) {
                                    JSONArray body = json.getJSONArray("body");
                                    if (body.length() > 0) {
                                        JSONObject postJson = body.getJSONObject(0);
                                        if (postJson.has("group_image")) {
                                            String imgUrl = postJson.getString("group_image");
                                            // The returned URL replaces the local preview, and the
                                            // flag switches the placeholder over to the edit
                                            // button.
                                            loadGroupImage(imgUrl);
                                            hasGroupImage = true;
                                            updateImageVisibility();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                ApiEndpoint.hideSpinner();
                                ToastUtils.showResource(getApplicationContext(), R.string.fail_upload_image);
                            }
                        },
                        error -> {
                            ApiEndpoint.hideSpinner();
                            ToastUtils.showResource(getApplicationContext(), R.string.fail_upload_image);
                        }
                );
                // The spinner is shown after the request has been queued. The success,
                // parse-failure and error callbacks each hide it again.
                ApiEndpoint.showSpinner(RewardGroupActivity.this);

            } else {
                ApiEndpoint.hideSpinner();
                ToastUtils.showResource(getApplicationContext(), R.string.fail_upload_image);
            }
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Toggles two views only. Callers set hasGroupImage first and then call this method.
     */
    public final void updateImageVisibility() {
        if (hasGroupImage) {
            mViewBinding.noImageView.setVisibility(View.GONE);
            mViewBinding.editImageButton.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.noImageView.setVisibility(View.VISIBLE);
            mViewBinding.editImageButton.setVisibility(View.GONE);
        }
    }

    /**
     * The source is left untyped because callers pass either the server URL string or an entry of
     * ColorPalette.groupImages. The group's default image is the placeholder while loading.
     */
    public final void loadGroupImage(Object image) {
        Glide.with(this)
                .load(image)
                .apply(
                        getGlideOptions()
                                .centerCrop()
                                .placeholder(R.drawable.img_sum_group_default_01)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                )
                .into(mViewBinding.groupImage);
    }

    /**
     * Fills in the Kotlin builder that CustomDialog2.Companion.show calls, which is why the method
     * returns Unit. An owner in a group with more than one member gets the "cannot leave" wording
     * and only the close button. For example, an owner with 3 members cannot exit, but an owner
     * alone in the group can.
     */
    private Unit buildExitDialog(CustomDialog2.Builder builder) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewInflated = inflater.inflate(R.layout.layout_image_title_subtitle_dialog, null);

        ((ImageView)(viewInflated.findViewById(R.id.iv_img))).setImageResource(R.drawable.img_group_exit);
        ((TextView)(viewInflated.findViewById(R.id.tv_title))).setText(isOwner&&members.size()>1 ? "앗! 그룹리더는 나갈 수 없습니다." : "정말 그룹을 나가실건가요?");
        ((TextView)(viewInflated.findViewById(R.id.tv_sub_title))).setText(isOwner&&members.size()>1 ? "그룹 리더는 방을 나갈 수 없어요." : "나가시면 그룹 적립금은 모두 소멸됩니다.\n그래도 나가시겠습니까?");

        // The custom view is attached before the buttons are configured on the same builder.
        builder.withCustomView(viewInflated);

        // A leader cannot leave while other members remain
        if(!isOwner || members.size()==1) {
            builder.setNegativeButtonText("그룹 나가기");
            builder.withNegativeClickListener(v -> onExitConfirmClick(v));
        }
        // The close button is added in both cases, so the dialog can always be dismissed.
        builder.withPositiveButtonText("닫기");
        builder.withPositiveClickListener(v -> onExitCancelClick(v));
        return Unit.INSTANCE;
    }

    /**
     * Receives the Facebook share result that mCallbackManager dispatches from onActivityResult
     * and maps each of the three outcomes to a toast.
     */
    public FacebookCallback<Sharer.Result> facebookCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            ToastUtils.showResource(RewardGroupActivity.this.currentActivity, R.string.invite_facebook_success);
        }

        @Override
        public void onCancel() {
            ToastUtils.showResource(RewardGroupActivity.this.currentActivity, R.string.invite_facebook_cancel);
        }

        @Override
        public void onError(FacebookException error) {
            Logger2.log(TAG, "error=%s", error.getMessage());
            ToastUtils.showResource(RewardGroupActivity.this.currentActivity, R.string.err_unknown);
        }
    };

    /**
     * Called by PermissionManager with each requested permission's result. When storage was
     * granted, pickImage runs again and this time gets past the permission check.
     */
    private void onPermissionResult(Map<String, Integer> it) {
        int permission = it.get(PermissionManager.INSTANCE.getStoragePermission());
        if (permission == PackageManager.PERMISSION_GRANTED) pickImage();
    }

    /**
     * Opens the overflow popup that setupMenu filled, anchored to the clicked header icon.
     */
    private void onMenuClick(View view) {
        AnalyticsHelper.trackEvent("btn_menu", this.pageName);
        navigationMenu.showAt(view);
    }

    /**
     * Matches the item code from the menu, not the position. Position shifts between owners and
     * members because setupMenu adds extra items for owners, while the codes stay fixed.
     */
    private void onMenuItemSelected(ActionItemPopup popup, int position, int itemId) {
        AccountRefresher account = AccountRefresher.getInstance(getApplicationContext());

        if (itemId == MenuItem2.CASH_OUT.getId()) {
            AnalyticsHelper.trackEvent("btn_cashout", pageName);
            Intent intent = new Intent(RewardGroupActivity.this, CashOutActivity.class);
            // The cash-out screen is told the user's group status, which GroupJoinService works
            // out from the cached user info.
            intent.putExtra(CashOutActivity.EXTRA_REWARD_GROUP_MODE, GroupJoinService.getInstance().getGroupStatus(account.getUserInfo()));
            startActivity(intent);
        } else if(itemId == MenuItem2.CASH_OUT_HISTORY.getId()) {
            AnalyticsHelper.trackEvent("btn_cashout_history", pageName);
            this.openCashOutHistory();
        } else if(itemId == MenuItem2.EDIT_REWARD_GROUP.getId()) {
            AnalyticsHelper.trackEvent("btn_change_group_info", pageName);
            this.openEditActivity();
        } else if(itemId == MenuItem2.EXIT_REWARD_GROUP.getId()) {
            AnalyticsHelper.trackEvent("btn_reward_group_exit", pageName);
            this.showExitPopup();
        } else if(itemId == MenuItem2.SUM_INFO.getId()) {
            AnalyticsHelper.trackEvent("btn_sum_info", pageName);
            try {
                Intent intent = new Intent(RewardGroupActivity.this, QuatavoWebViewActivity.class);
                // The guide page URL is built from the default server base URL plus a fixed path
                // and opened in the in-app web view.
                String url = String.format("%s/%s", ApiServer.DEFAULT.getBaseUrl(), "v2/reward_groups/info");
                intent.putExtra("url", url);
                startActivity(intent);
            } catch (Exception e) {
                Logger2.log(TAG, "error=%s", e.getMessage());
            }
        } else if(itemId == MenuItem2.GOAL_SETTING.getId()){
            AnalyticsHelper.trackEvent("btn_goal_setting", pageName);
            openGoalSetting();
        }
    }

    private void onGroupInfoEditClick(View v){
        AnalyticsHelper.trackEvent("btn_setting_group_info", this.pageName);
        openEditActivity();
    }

    private void onLinkClicked(AutoLinkMode mode, String message) {
        try {
            switch (mode) {
                case MODE_URL:
                    try {
                        String url = message.trim();
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            url = "http://" + url;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        Logger2.log(TAG, "error=%s", e.getMessage());
                    }
                    break;
                case MODE_CUSTOM:
                    try {
                        String tagString = message.replaceAll("#", "").trim();
                        if (!TextUtils.isEmpty(tagString)) {
                            Intent intent = new Intent(RewardGroupActivity.this, RewardGroupSearchActivity.class);
                            intent.putExtra(RewardGroupSearchActivity.EXTRA_SEARCH_CATEGORY, RewardGroupSearchActivity.SEARCH_CATEGORY_HASH_TAG_LINK);
                            intent.putExtra(RewardGroupSearchActivity.EXTRA_KEYWORD, tagString);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        Logger2.log(TAG, "error=%s", e.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    break;
                default:
            }
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
        }
    }

    private void onInviteFabClick(View view) {
        toggleFabMenu();
    }

    /**
     * Runs for each state the progress bar emits. The tooltip appears only when the animation
     * stops exactly at the goal amount, for example a value of 50,000 against a 50,000 goal, and
     * never when the value is above or below it.
     */
    private void onProgressStateChanged(CustomProgressBar.State it) throws Exception {
        if(it == CustomProgressBar.State.Stop && currentGoal != null && mViewBinding.goalProgressBar.getValue() == currentGoal.getSavingGoal() ){
            animateGoalTooltip();
        }
    }

    private void onShareFabClick(View view) {
        toggleFabMenu();
    }

    /**
     * Tapping the invite tooltip hides it and opens the share fan, so the hint leads straight to
     * the share buttons.
     */
    private void onTooltipCloseClick(View v){
        mViewBinding.inviteTooltip.setVisibility(View.INVISIBLE);
        toggleFabMenu();
    }

    /**
     * Claims the goal-completion reward. The tooltip is hidden first so it cannot be tapped twice
     * while the request runs. On a 2xx response with a reward value, the amount is shown in the
     * reward popup and the detail is reloaded so the progress bar reflects the new state.
     */
    private void onCompleteGoalClick(View v){
        try{
            AnalyticsHelper.trackEvent("tooltip_get_goal_complete_reward", pageName);
            mViewBinding.goalRewardTooltip.setVisibility(View.GONE);
            if (groupId == -1) {
                ToastUtils.showText(getApplicationContext(), "참여중인 그룹이 없습니다.");
                finish();
                return;
            }
            Map<String, Object> param = new HashMap<>();
            param.put("reward_group_id_key", CryptoUtils.encrypt(String.valueOf(groupId)));
            param.put("nickname_key", CryptoUtils.encrypt(AppPrefs.getUserId()));
            showLoading();
            ApiEndpoint.POST_REWARD_GROUP_COMPLETE_GOAL.request(this, param, new ApiEndpoint.ResponseListener<String>() {
                @Override
                public void onError(ApiEndpoint endpoint, VolleyError error) {
                    try {
                        dismissProgress();
                        ToastUtils.showResource(getApplicationContext(), R.string.err_data_processing);
                    }catch (Exception e){
                        Logger2.log(TAG, "error=%s", e.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                @Override
                public void onSuccess(ApiEndpoint endpoint, String response) {
                    try {
                        dismissProgress();
                        JSONObject json = new JSONObject(response);
                        JSONObject options = json.getJSONObject("options");
                        // status_code / 100 == 2 accepts any 2xx code. Anything else is treated as
                        // an error payload.
                        if (options.has("status_code") && options.getInt("status_code") / 100 == 2) {
                            JSONArray body = json.getJSONArray("body");
                            if (body.length() > 0) {
                                JSONObject postJson = body.getJSONObject(0);
                                if(postJson.has("reward")){
                                    int reward = postJson.getInt("reward");
                                    showRewardPopup(reward);
                                    loadGroupDetail();
                                }else{
                                    ToastUtils.showResource(getApplicationContext(), R.string.err_data_processing);
                                }

                            }
                        } else {
                            // Only the first error's message is shown. Its code is read but plays
                            // no part in the result.
                            JSONArray errors = json.getJSONArray("errors");
                            if (errors.length() > 0) {
                                JSONObject error = errors.getJSONObject(0);
                                if (error.has("code")) {
                                    int code = error.getInt("code");
                                    String message = error.getString("message");
                                    ToastUtils.showText(getApplicationContext(), message);
                                }
                            }
                        }
                    }catch (Exception e){
                        ToastUtils.showResource(getApplicationContext(), R.string.err_data_processing);
                        Logger2.log(TAG, "Exception =%s", e.getMessage());
                    }
                }
            });

        }catch (Exception e){
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void onMidGoalSettingClick(View v){
        AnalyticsHelper.trackEvent("btn_mid_goal_setting", pageName);
        openGoalSetting();
    }

    /**
     * Fetches the group detail and rebuilds almost all of the screen from it. group_info fills the
     * header and the goal section, my_info fills the bottom bar and sets isOwner,
     * activity_rank_list becomes members, and the menu is then rebuilt. Any exception while
     * parsing jumps to one catch that shows a toast. The steps before it stay applied and the
     * steps after it are skipped.
     */
    public final void loadGroupDetail() {
        try {
            AccountRefresher account = AccountRefresher.getInstance(getApplicationContext());
            Map<String, Object> param = new HashMap<>();
            param.put("nickname_key", CryptoUtils.encrypt(AppPrefs.getUserId()));
            param.put("reward_group_id_key", CryptoUtils.encrypt(String.valueOf(groupId)));
            showLoading();
            // The loader is shown before the request, and both callbacks dismiss it before they do
            // anything else.
            ApiEndpoint.GET_REWARD_GROUP_DETAIL_INFO.request(this, param, new ApiEndpoint.ResponseListener<String>() {
                @Override
                public void onError(ApiEndpoint endpoint, VolleyError error) {
                    dismissProgress();
                    ToastUtils.showText(getApplicationContext(), "서버와의 통신에 실패했습니다.");
                }

                @Override
                public void onSuccess(ApiEndpoint endpoint, String json) {
                    try {
                        dismissProgress();
                        JSONObject reqJson = new JSONObject(json);
                        JSONObject options = reqJson.getJSONObject("options");
                        if (options.has("status_code") && options.getInt("status_code") / 100 == 2) {
                            JSONArray body = reqJson.getJSONArray("body");
                            if (body.length() > 0) {
                                // Only the first body element is read. The four getX calls below
                                // throw if a key is missing, and the catch at the end turns that
                                // into the data-processing toast.
                                JSONObject postJson = body.getJSONObject(0);
                                JSONObject groupInfo = postJson.getJSONObject("group_info");
                                JSONArray rankList = postJson.getJSONArray("activity_rank_list");
                                JSONObject myInfo = postJson.getJSONObject("my_info");
                                String renewDate = postJson.getString("timestamp");

                                // Pattern Z expects a numeric offset such as +0900. A timestamp
                                // the parser rejects throws here, before any view has been
                                // updated.
                                SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                                final Date date = dayFormat.parse(renewDate);

                                if (groupInfo.has("name")) {
                                    String name = groupInfo.getString("name");
                                    mViewBinding.groupNameText.setText(name);
                                }
                                if (groupInfo.has("description")) {
                                    String description = groupInfo.getString("description");
                                    if (TextUtils.isEmpty(description)) {
                                        mViewBinding.descriptionText.setVisibility(View.GONE);
                                    } else {
                                        mViewBinding.descriptionText.setVisibility(View.VISIBLE);
                                        mViewBinding.descriptionText.setAutoLinkText(description);
                                    }
                                }
                                // Stays 0 when cumulative_money is absent, and the goal progress
                                // further down then starts from 0.
                                int cumulativeMoney = 0;
                                if (groupInfo.has("cumulative_money")) {
                                    cumulativeMoney = groupInfo.optInt("cumulative_money", 0);
                                    // "%,3d" groups thousands and pads to at least three
                                    // characters: 12345 becomes "12,345" and 5 becomes "  5".
                                    mViewBinding.cumulativeMoneyText.setText(String.format("%,3d", cumulativeMoney));
                                }

                                if (groupInfo.has("balance")) {
                                    int balance = groupInfo.getInt("balance");
                                    mViewBinding.balanceText.setText(String.format("%,3d", balance));
                                    // The bar first gets the balance. When a goal is found further
                                    // down, setValue runs again with cumulativeMoney - startPoint,
                                    // and that later value wins.
                                    mViewBinding.goalProgressBar.setValue(balance);
                                }
                                if(groupInfo.has("available")){
                                    boolean available = groupInfo.optBoolean("available", true);
                                    RewardGroupActivity.this.isPublicable = available;
                                }

                                if(groupInfo.has("max_count")){
                                    int maxCount = groupInfo.optInt("max_count", 100);
                                    RewardGroupActivity.this.maxCount = maxCount;
                                }

                                if(groupInfo.has("member_count")){
                                    // optInt falls back to 100 if member_count is present but not
                                    // a number.
                                    int memberCount = groupInfo.optInt("member_count", 100);
                                    mViewBinding.memberCountText.setText(String.format("총 %d명", memberCount));
                                }

                                if (groupInfo.has("expired_reward_info")) {
                                    JSONObject expiredInfo = groupInfo.getJSONObject("expired_reward_info");

                                    int reward = expiredInfo.optInt("reward", 0);
                                    String expiredDate = expiredInfo.optString("date", "");
                                    // Missing reward and date fields show as 0 and an empty date
                                    // instead of failing.
                                    mViewBinding.expiredNoteText.setText(getString(R.string.note_expired_cash, expiredDate));
                                    mViewBinding.expiredRewardText.setText(String.format("%,3d", reward));
                                }

                                // Reset on each load so a goal that was removed on the server does
                                // not linger. With several matching config entries the last one
                                // wins, and a saving_goal with no matching entry is treated as no
                                // goal.
                                currentGoal = null;
                                if(groupInfo.has("saving_goal")){
                                    int savingGoal = groupInfo.optInt("saving_goal", -1);
                                    List goals = (List) GsonUtils.gson.fromJson(AppConfigStore2.getSavingGoalConfig(), TypeToken.getParameterized(List.class, SavingGoal.class).getType());
                                    if(null != goals){
                                        for(SavingGoal goal : (List<SavingGoal>) goals){
                                            if(goal.getSavingGoal()==savingGoal) currentGoal = goal;
                                        }
                                    }
                                }
                                // Stays 0 when the key is absent but becomes -1 if the key is
                                // present and not a number. Progress is cumulativeMoney minus
                                // this, so a cumulative total of 80,000 with a start point of
                                // 30,000 shows 50,000.
                                int startPoint = 0;
                                if(groupInfo.has("start_point")) {
                                    startPoint = groupInfo.optInt("start_point", -1);
                                }

                                mViewBinding.goalProgressBar.setCurrentValueFormat("%,3d");
                                // When no goal is set, the bar is hidden and the no-goal view is
                                // shown. updateInviteButtons still sees the isOwner from before
                                // this load, because my_info is parsed further down.
                                if (currentGoal == null) {
                                    mViewBinding.goalProgressBar.setMaxValueVisible(false);
                                    mViewBinding.goalProgressBar.setCurrentValueVisible(false);
                                    mViewBinding.goalProgressBar.setVisibility(View.GONE);
                                    updateInviteButtons();
                                    mViewBinding.noGoalView.setVisibility(View.VISIBLE);

                                } else {

                                    // The bar's maximum is the goal amount, and its label adds the
                                    // completion reward in the same grouped number format.
                                    mViewBinding.goalProgressBar.setMaxValue(currentGoal.getSavingGoal());
                                    mViewBinding.goalProgressBar.setMaxValueFormat("그룹 목표캐시 %,3d ".concat(String.format("(+달성 시 %,3d)", currentGoal.getReward())));
                                    mViewBinding.goalProgressBar.setValue(cumulativeMoney - startPoint);
                                    mViewBinding.goalProgressBar.setMaxValueVisible(true);
                                    mViewBinding.goalProgressBar.setCurrentValueVisible(true);
                                    mViewBinding.goalProgressBar.setVisibility(View.VISIBLE);
                                    mViewBinding.goalSettingButton.setVisibility(View.GONE);
                                    mViewBinding.noGoalView.setVisibility(View.GONE);
                                    mViewBinding.memberGoalNotice.setVisibility(View.GONE);

                                }

                                if (groupInfo.has("created_at")) {
                                    long createdAt = groupInfo.getLong("created_at");
                                    // created_at is in seconds, while Date takes milliseconds, so
                                    // 1,000 seconds becomes 1,000,000 ms.
                                    Date createdDate = new Date(createdAt * 1000L);

                                    mViewBinding.createdDateText.setText(DateFormatter.format(createdDate, "yyyy.MM.dd"));
                                }
                                Object imgObj = null;
                                // An empty group_image string counts as no image. In that case
                                // hasGroupImage keeps its earlier value and the default picture is
                                // used.
                                if (groupInfo.has("group_image") && !TextUtils.isEmpty(groupInfo.getString("group_image"))) {
                                    imgObj = groupInfo.getString("group_image");
                                    hasGroupImage = true;
                                } else if(groupInfo.has("id")){
                                    // Fall back to a default image chosen by group id
                                    int idx = groupInfo.getInt("id") % ColorPalette.getInstance().groupImages.length;
                                    // The group id modulo the number of default images picks the
                                    // picture. With 5 images, id 17 would pick index 2, so one
                                    // group always gets the same default.
                                    imgObj = ColorPalette.getInstance().groupImages[idx];
                                }
                                // Called even when neither key exists. Glide then receives null
                                // and shows the placeholder.
                                loadGroupImage(imgObj);


                                if(myInfo.has("cumulative_money")) {
                                    int myAccumulate = myInfo.getInt("cumulative_money");
                                    mViewBinding.bottomBinding.cumulativeMoneyText.setText(String.valueOf(String.format("%,3d",myAccumulate )));
                                }
                                if(myInfo.has("role")){
                                    // This is the only place that sets isOwner, and everything
                                    // below reads it.
                                    isOwner = myInfo.getInt("role") == 1;
                                    if(isOwner) {
                                        mViewBinding.bottomBinding.leaderBadge.setVisibility(View.VISIBLE);
                                    }else {
                                        mViewBinding.bottomBinding.leaderBadge.setVisibility(View.GONE);
                                    }
                                }

                                int myRank = myInfo.optInt("rank", 0);
                                // A negative rank is shown as "100+". Other values are zero-padded
                                // to two digits, so 7 becomes "07", and a missing rank shows as
                                // "00".
                                mViewBinding.bottomBinding.rankText.setText(myRank < 0 ? "100+" : String.format("%02d", myRank));

                                // The bottom bar shows the locally cached display name, not a name
                                // from the response.
                                mViewBinding.bottomBinding.nicknameText.setText(String.format("%s", account.getDisplayName()));
                                String profile = "";
                                if (TextUtils.isEmpty(profile)) {
                                    mViewBinding.bottomBinding.profileImage.setImageResource(R.drawable.ic_group_profile_1_1);
                                } else {
                                    Glide
                                        .with(getApplicationContext())
                                        .load(profile)
                                        .apply(getGlideOptions())
                                        .into(mViewBinding.bottomBinding.profileImage);
                                }
                                // Letters in the pattern that are not ASCII are copied as literal
                                // text, so only the month, day, hour and minute fields are
                                // formatted.
                                SimpleDateFormat updatedTimeFormat = new SimpleDateFormat("MM.dd HH:mm 업데이트됨");
                                mViewBinding.updatedTimeText.setText(updatedTimeFormat.format(date));

                                // A fresh list, so the adapter and the exit dialog see only this
                                // response's members. Fields absent from an item keep Java
                                // defaults: a null name, 0 money and rank, and false flags.
                                RewardGroupActivity.this.members = new ArrayList<>();

                                for (int i = 0; i < rankList.length(); i++) {
                                    JSONObject item = rankList.getJSONObject(i);
                                    RewardMember member = new RewardMember();
                                    if (item.has("display_name")) {
                                        String name = item.getString("display_name");
                                        member.name = name;
                                    }

                                    if (item.has("cumulative_money")) {
                                        int accumulate = item.getInt("cumulative_money");
                                        member.cumulativeMoney = accumulate;
                                    }

                                    if (item.has("individual_accumulate")) {
                                        boolean individualAccumulate = item.getBoolean("individual_accumulate");
                                        member.individualAccumulate = individualAccumulate;
                                    }

                                    if (item.has("rank")) {
                                        int rank = item.getInt("rank");
                                        member.rank = rank;
                                    }
                                    if (item.has("role")) {
                                        int role = item.getInt("role");
                                        member.isOwner = role == 1;
                                    }
                                    // isNull is true both for a missing key and for JSON null, so
                                    // profileImageUrl is set only when a real string is present.
                                    if (!item.isNull("profile_image")) {

                                        if (item.has("profile_image")) {
                                            String profileUrl = item.getString("profile_image");
                                            member.profileImageUrl = profileUrl;
                                        }
                                    }
                                    RewardGroupActivity.this.members.add(member);
                                }

                                // The adapter keeps this same list reference and redraws
                                // everything through notifyDataSetChanged.
                                mAdapter.setMembers(RewardGroupActivity.this.members);

                                // Owner controls can only be shown after isOwner is known. The
                                // no-goal branch above ran with the old flag, so
                                // updateInviteButtons runs again to swap the member notice for the
                                // goal-setting button.
                                if(isOwner){
                                    mViewBinding.editGroupInfoButton.setVisibility(View.VISIBLE);
                                    updateImageVisibility();
                                    if(currentGoal==null) updateInviteButtons();
                                }

                                // The menu is rebuilt after every load so that its owner items and
                                // its goal label match the state that was just parsed.
                                setupMenu();
                            }
                        } else {
                            // The error payload is read only for non-2xx codes, and only the first
                            // message is shown.
                            JSONArray errors = reqJson.getJSONArray("errors");
                            if (errors.length() > 0) {
                                JSONObject error = errors.getJSONObject(0);
                                if (error.has("code")) {
                                    int code = error.getInt("code");
                                    String message = error.getString("message");
                                    ToastUtils.showText(getApplicationContext(), message);
                                }
                            }
                        }

                    } catch (Exception e) {
                        ToastUtils.showResource(getApplicationContext(), R.string.err_data_processing);
                        Logger2.log(TAG, "Exception =%s", e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Owners get the goal-setting button. Members get a notice instead; an owner's call hides the
     * notice that the first load showed before my_info told who the user is.
     */
    public final void updateInviteButtons() {

        if(!isOwner){
            mViewBinding.goalSettingButton.setVisibility(View.GONE);
            mViewBinding.memberGoalNotice.setVisibility(View.VISIBLE);
        }else {
            mViewBinding.goalSettingButton.setVisibility(View.VISIBLE);
            mViewBinding.memberGoalNotice.setVisibility(View.GONE);
        }
    }

    /**
     * Most callers want the share icons, so this overload shows them by default.
     */
    public final void showPopup(PopupType type) {
        showPopup(type, true);
    }

    /**
     * Reuses the shared dialog, dismissing it first if it is already showing and then showing it
     * again with new content. Each type sets its own image and analytics tag. PopupType.None
     * matches no case, so the image and popupTag keep their previous values.
     */
    public final void showPopup(PopupType type, boolean showShareButton) {
        try {
            if (welcomeDialog == null) {
                welcomeDialog = createShareDialog();
            } else if (welcomeDialog != null && welcomeDialog.isShowing()) {
                welcomeDialog.dismiss();
            }

            View dialogView = welcomeDialog.findViewById(android.R.id.content);
            int imgResId = 0;
            switch (type) {
                case Create: {
                    popupTag = createTag;
                    imgResId = R.drawable.popup_background_circle_welcome;

                    break;
                }
                case Participate: {
                    popupTag = joinTag;
                    imgResId = R.drawable.popup_background_circle;
                    break;
                }
                case Set_Goal: {
                    popupTag = setGoalTag;
                    imgResId = R.drawable.popup_background_circle_setting;
                    break;
                }
            }

            // A zero id means no type matched, and the image already in the dialog is left
            // unchanged.
            if (imgResId != 0) ((ImageView) (dialogView.findViewById(R.id.welcom_img))).setImageResource(imgResId);
            dialogView.findViewById(R.id.group_share_buttons).setVisibility(showShareButton ? View.VISIBLE : View.GONE);
            // The close handler captures the type so that dismissPopup can run the Create-specific
            // follow-up.
            dialogView.findViewById(R.id.bt_close_welcom_popup).setOnClickListener(v -> onPopupCloseClick(type, v));
            welcomeDialog.show();

            AnalyticsHelper.trackPage("reward_group_congratulating_popup", "popup_type", popupTag, "group_id", groupId);
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void onPopupCloseClick(PopupType type, View v){
        dismissPopup(type);
    }

    /**
     * The dialog content and buttons are built by buildExitDialog inside the builder lambda. A
     * builder failure, for example members still null, ends in the catch.
     */
    public final void showExitPopup(){
        try {
            mExitDialog = CustomDialog2.Companion.show(this, builder -> buildExitDialog(builder));
            mExitDialog.show();

        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Shows the goal reward in the shared popup by painting the amount onto the popup's background
     * image. The share icons are hidden, and closing the popup takes the None path, so no tooltip
     * follows.
     */
    public final void showRewardPopup(int money){
        try {

            if (welcomeDialog == null) {
                welcomeDialog = createShareDialog();
            } else if (welcomeDialog != null && welcomeDialog.isShowing()) {
                welcomeDialog.dismiss();
            }

            Drawable bitmapDrawable = ContextCompat.getDrawable(this, R.drawable.popup_background_circle_success);
            Bitmap bitmap = ((BitmapDrawable) bitmapDrawable).getBitmap();

            // Bitmaps decoded from resources are immutable, and a Canvas needs a mutable bitmap.
            // Drawing on a copy also leaves the shared drawable unchanged for later popups.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

            // Draw the reward amount onto a mutable copy of the popup background
            Canvas canvas = new Canvas();
            canvas.setBitmap(bitmap);
            Paint paint = new Paint();

            paint.setTextSize(DimenUtils.toPx("27dp"));
            paint.setColor(ContextCompat.getColor(getApplicationContext(),  R.color.blue100_new));
            paint.setTypeface(AssetReader.customTypeface);

            // For example, 1500 becomes "+1,500". The "%,3d" padding only matters for values under
            // 100.
            String text = String.format("+%,3d", money);
            paint.measureText(text);

            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);

            // Centres the text horizontally. Baseline y sits 30dp plus the text height below the
            // vertical centre. On a 600px-wide bitmap with text 200px wide, x is 300 - 100 = 200.
            int x = canvas.getWidth()/2-bounds.width()/2;
            float y = canvas.getHeight()/2+DimenUtils.toPx("30dp")+bounds.height();

            canvas.drawText(text, x, (int) y, paint);

            // The dialog's root content view is used to reach the views that createShareDialog
            // inflated.
            View dialogView = welcomeDialog.findViewById(android.R.id.content);
            dialogView.findViewById(R.id.group_share_buttons).setVisibility(View.GONE);
            dialogView.findViewById(R.id.bt_close_welcom_popup).setOnClickListener(v -> onPopupCloseNone(v));
            ((ImageView)(dialogView.findViewById(R.id.welcom_img))).setImageBitmap(bitmap);
            welcomeDialog.show();

        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void onPopupCloseNone(View v){
        dismissPopup(PopupType.None);
    }

    /**
     * Create, Participate and Set_Goal choose the popup image and analytics tag. None selects
     * nothing, and only its close behaviour differs.
     */
    public enum PopupType {
        None, Create, Participate, Set_Goal;
    }

    /**
     * None is used so that closing on teardown never starts the Create tooltip animation.
     */
    public final void dismissAllPopups() {

        dismissPopup(PopupType.None);

    }

    /**
     * Does nothing unless the dialog is showing. A Create popup's close starts the invite tooltip.
     * Setting the field to null makes the next popup build a new dialog.
     */
    public final void dismissPopup(PopupType type) {
        try {
            if (welcomeDialog != null && welcomeDialog.isShowing()) {
                switch (type) {
                    case Create:
                        animateMemberTooltip();
                        break;
                    default:
                        break;
                }
                welcomeDialog.dismiss();
                welcomeDialog = null;
            }
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Fades the goal tooltip in over 500 ms while it bobs 10dp upward. REVERSE with 5 repeats
     * gives 6 runs that alternate direction, so after 3 seconds the tooltip is back where it
     * started.
     */
    public final void animateGoalTooltip() {
        try {

            mViewBinding.goalRewardTooltip.setVisibility(View.VISIBLE);
            ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(mViewBinding.goalRewardTooltip, View.ALPHA, 0f, 1f);
            fadeInAnimator.setDuration(500);
            // With one target value, the animator starts from the view's current Y and moves
            // toward its top minus 10dp.
            ObjectAnimator bobAnimator = ObjectAnimator.ofFloat(mViewBinding.goalRewardTooltip, View.Y, mViewBinding.goalRewardTooltip.getTop()-DimenUtils.toPx("10dp"));
            bobAnimator.setRepeatMode(ValueAnimator.REVERSE);
            bobAnimator.setRepeatCount(5);
            bobAnimator.setDuration(500);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(fadeInAnimator, bobAnimator);
            set.start();
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The same fade-and-bob as animateGoalTooltip, applied to the invite tooltip, but without a
     * try/catch. A failure here reaches dismissPopup's catch.
     */
    public final void animateMemberTooltip() {

        mViewBinding.inviteTooltip.setVisibility(View.VISIBLE);
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(mViewBinding.inviteTooltip, View.ALPHA, 0f, 1f);
        fadeInAnimator.setDuration(500);
        ObjectAnimator bobAnimator = ObjectAnimator.ofFloat(mViewBinding.inviteTooltip, View.Y, mViewBinding.inviteTooltip.getTop()-DimenUtils.toPx("10dp"));
        bobAnimator.setRepeatMode(ValueAnimator.REVERSE);
        bobAnimator.setRepeatCount(5);
        bobAnimator.setDuration(500);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(fadeInAnimator, bobAnimator);
        set.start();
    }

    /**
     * Repeated calls while the loader is showing return early, so the share, detail and exit
     * requests never stack dialogs.
     */
    public final void showLoading() {
        try {
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(this);
            } else if (progressDialog.isShowing()) {
                return;
            }
            progressDialog.show();
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Locks the crop to a 180:101 frame. The cropper library returns its result to
     * onActivityResult under request code 203.
     */
    public final void startCrop(Uri uri) {
        CropImage.activity(uri)
                .setFixAspectRatio(true)
                .setAspectRatio(180, 101)
                .start(this);
    }

    /**
     * Fans the four share buttons out from, or back into, the invite button. Closing slides each
     * one back to the invite button's left edge, fades it and hides it when its animation ends.
     * Opening places all four on that edge and slides them left by 4, 3, 2 and 1 steps of 58dp. If
     * 58dp were 174px, the first button would travel 696px.
     */
    public final void toggleFabMenu() {
        try {
            // Any open tooltip is hidden first so it does not overlap the buttons as they move.
            if (mViewBinding.inviteTooltip.getVisibility() == View.VISIBLE) mViewBinding.inviteTooltip.setVisibility(View.INVISIBLE);

            if (fabMenuOpen) {
                mViewBinding.inviteFab.setImageResource(R.drawable.ic_group_invite_59);
                mViewBinding.fabBackground.setVisibility(View.GONE);
                mViewBinding.kakaoFab.animate().x(mViewBinding.inviteFab.getLeft()).alpha(0.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {

                        mViewBinding.kakaoFab.setVisibility(View.GONE);

                    }
                });

                mViewBinding.thirdShareFab.animate().x(mViewBinding.inviteFab.getLeft()).alpha(0.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {

                        mViewBinding.thirdShareFab.setVisibility(View.GONE);

                    }
                });

                mViewBinding.bandFab.animate().x(mViewBinding.inviteFab.getLeft()).alpha(0.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {

                        mViewBinding.bandFab.setVisibility(View.GONE);

                    }
                });

                mViewBinding.firstShareFab.animate().x(mViewBinding.inviteFab.getLeft()).alpha(0.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {

                        mViewBinding.firstShareFab.setVisibility(View.GONE);

                    }
                });
            } else {
                // The invite button's icon switches while the menu is open, and the background
                // overlay appears. Tapping the overlay closes the menu again.
                mViewBinding.inviteFab.setImageResource(R.drawable.ic_group_exit);
                mViewBinding.fabBackground.setVisibility(View.VISIBLE);

                // Every button starts on the invite button's edge so that each opening animation
                // begins from the same place.
                mViewBinding.kakaoFab.setX(mViewBinding.inviteFab.getLeft());
                mViewBinding.thirdShareFab.setX(mViewBinding.inviteFab.getLeft());
                mViewBinding.bandFab.setX(mViewBinding.inviteFab.getLeft());
                mViewBinding.firstShareFab.setX(mViewBinding.inviteFab.getLeft());

                mViewBinding.kakaoFab.animate().x(mViewBinding.inviteFab.getLeft() - (4 * DimenUtils.toPx("58dp"))).alpha(1.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                        // Alpha is reset to 0 when the animation starts, so the button fades in
                        // instead of popping up at its previous alpha.
                        mViewBinding.kakaoFab.setAlpha(0f);
                        mViewBinding.kakaoFab.setVisibility(View.VISIBLE);

                    }
                });

                mViewBinding.thirdShareFab.animate().x(mViewBinding.inviteFab.getLeft() - (3 * DimenUtils.toPx("58dp"))).alpha(1.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                        mViewBinding.thirdShareFab.setAlpha(0f);
                        mViewBinding.thirdShareFab.setVisibility(View.VISIBLE);

                    }
                });

                mViewBinding.bandFab.animate().x(mViewBinding.inviteFab.getLeft() - (2 * DimenUtils.toPx("58dp"))).alpha(1.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                        mViewBinding.bandFab.setAlpha(0f);
                        mViewBinding.bandFab.setVisibility(View.VISIBLE);

                    }
                });

                mViewBinding.firstShareFab.animate().x(mViewBinding.inviteFab.getLeft() - DimenUtils.toPx("58dp")).alpha(1.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                        mViewBinding.firstShareFab.setAlpha(0f);
                        mViewBinding.firstShareFab.setVisibility(View.VISIBLE);

                    }
                });
            }
            // The flag flips only when every call above succeeded. After an exception it stays as
            // it was.
            fabMenuOpen = !fabMenuOpen;
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Connects the views' listeners after the base class refresh. It subscribes to the progress
     * bar's state stream, wires the tooltips, buttons and share fabs, and sets up the
     * description's link detection. If this runs more than once, the disposable field keeps only
     * the last subscription and another scroll listener is added.
     */
    @Override
    public void onRefreshData() {
        try {
            super.onRefreshData();

            // Each state the bar emits reaches onProgressStateChanged. Its checked exception is
            // allowed here because the Rx consumer may throw.
            disposable = mViewBinding.goalProgressBar.stateSubject.subscribe(it -> onProgressStateChanged(it));
            mViewBinding.inviteTooltip.setOnClickListener(v -> onTooltipCloseClick(v));
            mViewBinding.goalRewardTooltip.setOnClickListener(v -> onCompleteGoalClick(v));
            mViewBinding.goalSettingButton.setOnClickListener(view -> onMidGoalSettingClick(view));
            mViewBinding.fabBackground.setOnClickListener(view -> onInviteFabClick(view));

            mViewBinding.memberList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    try {
                        // While the list is being dragged, the invite button and the bottom bar
                        // are hidden. When the list settles or stops, each one that is hidden
                        // fades back in, and views that are already visible are left alone.
                        switch (newState) {
                            case RecyclerView.SCROLL_STATE_IDLE: {

                                if (mViewBinding.inviteFab.getVisibility() != View.VISIBLE) {
                                    mViewBinding.inviteFab.setVisibility(View.VISIBLE);
                                    mViewBinding.inviteFab.startAnimation(fadeInAnimation);
                                }
                                if (mViewBinding.bottomBinding.container.getVisibility() != View.VISIBLE) {
                                    mViewBinding.bottomBinding.container.setVisibility(View.VISIBLE);
                                    mViewBinding.bottomBinding.container.startAnimation(fadeInAnimation);
                                }
                                break;
                            }
                            case RecyclerView.SCROLL_STATE_DRAGGING: {
                                mViewBinding.inviteFab.setVisibility(View.INVISIBLE);
                                mViewBinding.bottomBinding.container.setVisibility(View.INVISIBLE);
                                break;
                            }
                            case RecyclerView.SCROLL_STATE_SETTLING: {

                                if (mViewBinding.inviteFab.getVisibility() != View.VISIBLE) {
                                    mViewBinding.inviteFab.setVisibility(View.VISIBLE);
                                    mViewBinding.inviteFab.startAnimation(fadeInAnimation);
                                }
                                if (mViewBinding.bottomBinding.container.getVisibility() != View.VISIBLE) {
                                    mViewBinding.bottomBinding.container.setVisibility(View.VISIBLE);
                                    mViewBinding.bottomBinding.container.startAnimation(fadeInAnimation);
                                }
                                break;
                            }
                        }

                        super.onScrollStateChanged(recyclerView, newState);
                    } catch (Exception e) {
                        Logger2.log(TAG, "error=%s", e.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
            mViewBinding.inviteFab.setOnClickListener(view -> onShareFabClick(view));
            mViewBinding.kakaoFab.setOnClickListener(shareClickListener);
            mViewBinding.thirdShareFab.setOnClickListener(shareClickListener);
            mViewBinding.bandFab.setOnClickListener(shareClickListener);
            mViewBinding.firstShareFab.setOnClickListener(shareClickListener);
            mViewBinding.uploadImageButton.setOnClickListener(v -> onUploadImageClick(v));
            mViewBinding.editImageButton.setOnClickListener(v -> onSettingImageClick(v));
            mViewBinding.editGroupInfoButton.setOnClickListener(v -> onGroupInfoEditClick(v));
            mViewBinding.descriptionText.addAutoLinkMode(AutoLinkMode.MODE_URL, AutoLinkMode.MODE_CUSTOM);

            // A tag is '#' followed by ASCII letters, digits or Hangul syllables, so "#run2" is
            // matched as a whole. A bare '#' also matches, and onLinkClicked ignores it because
            // nothing is left after stripping the '#'.
            mViewBinding.descriptionText.setCustomRegex("#([0-9a-zA-Z가-힣]*)");
            mViewBinding.descriptionText.setCustomModeColor(ContextCompat.getColor(this, R.color.nbt_blue100));
            mViewBinding.descriptionText.setUrlModeColor(ContextCompat.getColor(this, R.color.nbt_blue100));
            mViewBinding.descriptionText.setAutoLinkOnClickListener((this::onLinkClicked));
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The extra is removed only when the popup is actually shown. If the user has disabled popups,
     * the extra stays and nothing is shown.
     */
    public final void checkParticipateDialog() {
        if (getIntent().hasExtra(EXTRA_SHOW_PARTICIPATE_DIALOG)) {
            if (!AppPrefs.isPopupDisabled()) {
                getIntent().removeExtra(EXTRA_SHOW_PARTICIPATE_DIALOG);
                showPopup(PopupType.Participate);
            }
        }
    }


    /**
     * Sets up everything loadGroupDetail relies on later: the list's layout manager and adapter,
     * the progress format, the description font and the installed-app checks. mAdapter must exist
     * before the detail response arrives, because the response handler calls setMembers on it.
     */
    @Override
    public void onRefreshStart() {
        super.onRefreshStart();


        try {
            fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
            fadeInAnimation.setDuration(300);
            mViewBinding.memberList.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new RewardGroupAdapter();
            mViewBinding.memberList.setAdapter(mAdapter);
            mViewBinding.goalProgressBar.setCurrentValueFormat("%,3d");
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Spoqa-Han-Sans-Regular.ttf");
            mViewBinding.descriptionText.setTypeface(typeface);
            // Lists every launcher activity on the device. The loop below compares package names,
            // without regard to case, to find the two sharing apps.
            final Intent launcherIntent = new Intent(Intent.ACTION_MAIN, null);
            launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            final List pkgAppsList = getPackageManager().queryIntentActivities(launcherIntent, 0);

            for (int i = 0; i < pkgAppsList.size(); i++) {
                ResolveInfo info = (ResolveInfo) pkgAppsList.get(i);
                if (info.activityInfo.packageName.equalsIgnoreCase("com.kakao.talk")) {
                    mViewBinding.kakaoFab.setImageResource(R.drawable.btn_group_kakao);
                    isKakaoInstalled = true;
                } else if (info.activityInfo.packageName.equalsIgnoreCase("com.nhn.android.band")) {
                    mViewBinding.bandFab.setImageResource(R.drawable.btn_group_band);
                    isBandInstalled = true;
                }
            }
            // isOwner is still false here, so the member notice shows until the detail response
            // says otherwise.
            updateInviteButtons();
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * Builds the full-screen share dialog and points its four icons at shareClickListener. Only
     * the two app-specific icons are enabled and set to full alpha, and only when their app is
     * installed. Otherwise they keep whatever the layout defines.
     */
    public final Dialog createShareDialog() {
        Dialog dialog = new Dialog(this, R.style.Theme_Csld_Dialog_Transparent_FullScreen);

        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.layout_sum_welcom_dialog, null);
        view.findViewById(R.id.iv_share_kakao).setOnClickListener(shareClickListener);
        view.findViewById(R.id.iv_share_facebook).setOnClickListener(shareClickListener);
        view.findViewById(R.id.iv_share_band).setOnClickListener(shareClickListener);
        view.findViewById(R.id.iv_share_url).setOnClickListener(shareClickListener);
        final Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        final List pkgAppsList = getPackageManager().queryIntentActivities(intent, 0);

        for (int i = 0; i < pkgAppsList.size(); i++) {
            ResolveInfo info = (ResolveInfo) pkgAppsList.get(i);
            if (info.activityInfo.packageName.equalsIgnoreCase("com.kakao.talk")) {
                view.findViewById(R.id.iv_share_kakao).setClickable(true);
                view.findViewById(R.id.iv_share_kakao).setAlpha(1);
            } else if (info.activityInfo.packageName.equalsIgnoreCase("com.nhn.android.band")) {
                view.findViewById(R.id.iv_share_band).setClickable(true);
                view.findViewById(R.id.iv_share_band).setAlpha(1);
            }
        }
        dialog.setContentView(view);

        return dialog;
    }

    /**
     * Opens the edit screen with the current name, description, visibility and member limit as
     * starting values. Request code 10001 is handled in onActivityResult, which reloads the detail
     * on success.
     */
    public final void openEditActivity(){
        try {
            Intent intent = new Intent(RewardGroupActivity.this, RewardGroupInfoInputActivity.class);
            intent.putExtra("extra_mode", RewardGroupInfoInputActivity.Mode.EDIT.getValue());
            intent.putExtra("extra_edit_target_group_id", groupId);
            intent.putExtra("extra_edit_target_group_name", mViewBinding.groupNameText.getText());
            intent.putExtra("extra_edit_target_group_description", mViewBinding.descriptionText.getText().toString());
            intent.putExtra("extra_edit_target_group_publicable", isPublicable);
            intent.putExtra("extra_edit_target_group_max_count", maxCount);
            startActivityForResult(intent, 10001);
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The group id is passed under the participate screen's extra key. The history screen reads
     * the same key.
     */
    public final void openCashOutHistory(){
        try {
            Intent intent = new Intent(RewardGroupActivity.this, RewardGroupCashOutHistoryActivity.class);
            intent.putExtra(RewardGroupParticipateActivity.EXTRA_REWARD_GROUP_ID, groupId);
            startActivity(intent);
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * With no goal, the screen opens in FIRST_SETTING mode and no current amount is sent.
     * Otherwise it opens in EDIT mode with the existing amount. The result comes back under
     * request code 10002.
     */
    public final void openGoalSetting(){
        try {
            Intent intent = new Intent(RewardGroupActivity.this, RewardGroupGoalSettingActivity.class);
            RewardGroupGoalSettingActivity.GoalSettingMode mode = (currentGoal == null ? RewardGroupGoalSettingActivity.GoalSettingMode.FIRST_SETTING : RewardGroupGoalSettingActivity.GoalSettingMode.EDIT);
            intent.putExtra("extra_mode", mode.getValue());
            intent.putExtra("extra_edit_target_group_id", groupId);
            if(currentGoal!=null) intent.putExtra("extra_edit_current_goal", currentGoal.getSavingGoal());
            startActivityForResult(intent, 10002);

        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Shows the ranking rows. A group with a single member gets one extra row for the "no other
     * members" layout. The adapter holds the activity's list by reference, so the list is replaced
     * only through setMembers.
     */
    public class RewardGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public void setMembers(List<RewardMember> members) {
            this.members = members;
            notifyDataSetChanged();
        }

        // A group with a single member gets an extra "no other members" row
        @Override
        public int getItemCount() {
            // With one member there are 2 rows, with 3 members there are 3, and an empty list
            // shows none.
            if(members.size()==1) return members.size()+1;
            else return members.size();
        }

        public int TYPE_MEMBER = 1;
        public int TYPE_EMPTY = 2;


        public List<RewardMember> members = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            // The empty-state type is used only for the second row of a one-member list. Every
            // other row is a member row.
            if(members.size()==1 && position==1) return TYPE_EMPTY;
            else return TYPE_MEMBER;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            try {
                // The empty-state row's position equals the list size, so the method returns here
                // before get() could go out of range.
                if (position >= this.members.size()) return;
                RewardMember item = this.members.get(position);
                if (holder.getItemViewType() == TYPE_MEMBER) {
                    TextView numberTextView = ((MemberViewHolder) holder).itemView.findViewById(R.id.tv_number);
                    TextView idTextView = ((MemberViewHolder) holder).itemView.findViewById(R.id.tv_id);
                    TextView cashTextView = ((MemberViewHolder) holder).itemView.findViewById(R.id.tv_cash);
                    ImageView masterImageView = ((MemberViewHolder) holder).itemView.findViewById(R.id.iv_master);
                    ImageView soloImageView = ((MemberViewHolder) holder).itemView.findViewById(R.id.iv_solo);
                    ImageView memberImageView = ((MemberViewHolder) holder).itemView.findViewById(R.id.iv_me);
                    ImageView profileImage = ((MemberViewHolder) holder).itemView.findViewById(R.id.iv_profile);
                    View underView = ((MemberViewHolder) holder).itemView.findViewById(R.id.view_under_line);

                    // Holders are recycled, so colours, the "me" badge and the avatar are reset
                    // before this row's values are applied.
                    numberTextView.setTextColor(ContextCompat.getColor(RewardGroupActivity.this, R.color.BLACK));
                    idTextView.setTextColor(ContextCompat.getColor(RewardGroupActivity.this, R.color.BLACK));
                    cashTextView.setTextColor(ContextCompat.getColor(RewardGroupActivity.this, R.color.BLACK));
                    memberImageView.setVisibility(View.GONE);
                    profileImage.setImageResource(0);
                    // Only the first-ranked member gets the highlight colour on all three texts.
                    if (item.rank == 1) {
                        numberTextView.setTextColor(ContextCompat.getColor(RewardGroupActivity.this, R.color.dark_sky_blue));
                        idTextView.setTextColor(ContextCompat.getColor(RewardGroupActivity.this, R.color.dark_sky_blue));
                        cashTextView.setTextColor(ContextCompat.getColor(RewardGroupActivity.this, R.color.dark_sky_blue));
                    }
                    numberTextView.setText(String.format("%02d", item.rank));
                    idTextView.setText(item.name);
                    cashTextView.setText(String.format("%,3d", item.cumulativeMoney));
                    if (item.isOwner) {
                        masterImageView.setVisibility(View.VISIBLE);
                        soloImageView.setVisibility(View.GONE);
                    } else {
                        masterImageView.setVisibility(View.GONE);
                        if (item.individualAccumulate) {
                            soloImageView.setVisibility(View.VISIBLE);
                        } else {
                            soloImageView.setVisibility(View.GONE);
                        }
                    }


                    // A one-member list hides the divider, because the next row is the empty-state
                    // layout.
                    if(this.members.size() == 1){
                        underView.setVisibility(View.GONE);
                    } else {
                        underView.setVisibility(View.VISIBLE);
                    }

                    // The "me" marker is chosen by comparing display names, so any member whose
                    // name equals the user's cached name gets it.
                    if (item.name.equals(AccountRefresher.getInstance(getApplicationContext()).getDisplayName())) {
                        memberImageView.setVisibility(View.VISIBLE);
                    }

                    int[] profileImages = new int[3];
                    profileImages[0] = R.drawable.ic_group_profile_2;
                    profileImages[1] = R.drawable.ic_group_profile_3;
                    profileImages[2] = R.drawable.ic_group_profile_4;

                    if (TextUtils.isEmpty(item.profileImageUrl)) {
                        if (item.name.equals(AccountRefresher.getInstance(getApplicationContext()).getDisplayName())) {
                            profileImage.setImageResource(R.drawable.ic_group_profile_1);
                        } else {
                            // Members without a photo get one of three stock avatars, chosen by
                            // the first character's code modulo 3. 'A' (65) gives 65 % 3 = 2,
                            // which selects the third avatar, and a name always maps to the same
                            // one.
                            profileImage.setImageResource(profileImages[(int) item.name.charAt(0) % 3]);
                        }
                    } else {
                        Glide
                                .with(getApplicationContext())
                                .load(item.profileImageUrl)
                                .apply(getGlideOptions())
                                .into(profileImage);
                    }
                }
            } catch (Exception e) {
                Logger2.log(TAG, "error=%s", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view type from getItemViewType picks the layout. Both holders are plain
            // wrappers, and binding looks views up by id.
            if(viewType==TYPE_EMPTY){
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reward_group_no_member_row, parent, false);
                return new NoMemberViewHolder(itemView);
            }else{
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reward_group_memeber_row, parent, false);
                return new MemberViewHolder(itemView);
            }
        }

        public class MemberViewHolder extends RecyclerView.ViewHolder {

            public MemberViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        public class NoMemberViewHolder extends RecyclerView.ViewHolder {

            public NoMemberViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

    }



    /**
     * One parsed row of activity_rank_list. Fields missing from the JSON keep Java defaults.
     */
    public static class RewardMember {
        public String name;

        public int cumulativeMoney;

        public boolean individualAccumulate;

        public int rank;

        public boolean isOwner;

        public String profileImageUrl;
    }

    /**
     * Forwards every result to the Facebook callback manager and then branches on the request
     * code. 200 is the image picker and leads to the crop screen. 203 is the crop result and leads
     * to the upload task. 10002 comes from goal setting and 10001 from the group edit screen, and
     * both reload the detail on success.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {

            if (mCallbackManager != null) {
                mCallbackManager.onActivityResult(requestCode, resultCode, data);
            }

            if(requestCode == 200){
                if (resultCode == RESULT_OK) {
                    try {
                        imgUri = ImageChooserHelper.INSTANCE.getPickedImageUri(this, data);
                        startCrop(imgUri);
                    } catch (Exception e) {
                        ToastUtils.showResource(getApplicationContext(), R.string.fail_upload_image);
                        Logger2.log(TAG, "error=%s", e.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            } else if(requestCode == 203){

                try {

                    // Read before the result code is checked. A null result on a non-OK code is
                    // never dereferenced.
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);

                    if (resultCode == RESULT_OK) {

                        Uri resultUri = result.getUri();
                        uploadTask = new ImageUploadTask();
                        uploadTask.setImageUri(resultUri);
                        uploadTask.execute();

                    } else if (resultCode == 204) {
                        ApiEndpoint.hideSpinner();
                    }
                } catch(Exception e){
                    ApiEndpoint.hideSpinner();
                    ToastUtils.showResource(getApplicationContext(), R.string.fail_upload_image);
                    Logger2.log(TAG, "error=%s", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                    // This dereferences uploadTask, which is set only after a successful crop. An
                    // error before any upload was started ends in the outer catch.
                    if (uploadTask.getStatus() == AsyncTask.Status.RUNNING) {
                        uploadTask.cancel(true);
                    }
                }
            } else if(requestCode==10002){
                if (resultCode == RESULT_OK) {
                    loadGroupDetail();
                    // The goal screen adds extra_cheer_up_cash to choose the celebration popup.
                    // Without it, the returned message is shown as a toast, or a default text when
                    // no message came back.
                    if(data.hasExtra("extra_cheer_up_cash")){
                        showPopup(PopupType.Set_Goal);
                    }else {
                        String message = data.hasExtra("extra_response_message") ? data.getStringExtra("extra_response_message") : "목표가 설정되었습니다.";
                        ToastUtils.showText(getApplicationContext(), message);
                    }
                }
            } else if (requestCode == 10001) {
                if (resultCode == RESULT_OK) {
                    loadGroupDetail();
                    String message = data!=null && data.hasExtra("extra_response_message") ? data.getStringExtra("extra_response_message") : "그룹 정보가 변경되었습니다.";
                    ToastUtils.showText(getApplicationContext(), message);
                }
            }
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The order matters. The binding must exist before any view is touched, groupId must be read
     * before loadGroupDetail sends it, and the participate popup is checked before the request
     * starts. mCallbackManager is created after the request, which works because it is read only
     * on later share and result callbacks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View binding 초기화
        mViewBinding = ViewBindingBase.inflate(getLayoutInflater(), null, false);
        setContentView(mViewBinding.getRoot());

        if (getIntent().hasExtra(EXTRA_GROUP_ID)) groupId = getIntent().getIntExtra(EXTRA_GROUP_ID, -1);
        checkParticipateDialog();
        showOverLockScreen();
        loadGroupDetail();
        mCallbackManager = CallbackManager.Factory.create();

        refreshContent();
        removeActionBarElevation();
    }

    /**
     * super.onDestroy runs first, then open popups are closed, a running upload is cancelled and
     * the progress subscription is disposed.
     */
    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            dismissAllPopups();
            if (uploadTask != null && uploadTask.getStatus() == AsyncTask.Status.RUNNING) {
                uploadTask.cancel(true);
            }
            if (disposable != null) disposable.dispose();
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The Create popup for a newly made group is shown before super.onResume. The extra is removed
     * first so the popup appears once.
     */
    @Override
    public void onResume() {
        if ( getIntent().hasExtra(RewardGroupActivity.EXTRA_IS_NEW_GROUP) ) {
            boolean isNewGroup = getIntent().getBooleanExtra(RewardGroupActivity.EXTRA_IS_NEW_GROUP, false);
            if ( isNewGroup ) {
                getIntent().removeExtra(RewardGroupActivity.EXTRA_IS_NEW_GROUP);
                showPopup(PopupType.Create);
            }
        }
        super.onResume();
    }

    /**
     * If storage permission is still missing, checkAndRequest asks for it and returns false. The
     * callback then calls this method again once the permission is granted.
     */
    public final void pickImage() {
        PermissionManager.PermissionCallback callback = it -> onPermissionResult(it);
        // Returns false while the storage permission still has to be granted
        if (!PermissionManager.INSTANCE.checkAndRequest(this, PermissionManager.INSTANCE.getStoragePermission(), callback)) return;
        try {
            ImageChooserHelper.INSTANCE.startImagePicker(this);
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public final void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Shared Glide options: rounded corners through RoundedTransform, no crossfade, and caching of
     * the source data on disk. loadGroupImage adds a centre crop and a placeholder on top.
     */
    public final RequestOptions getGlideOptions() {
        RequestOptions glideOptions = RequestOptions
                .bitmapTransform(new RoundedTransform(Glide.get(getApplicationContext()).getBitmapPool()))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        return glideOptions;
    }

    /**
     * Rebuilds the overflow menu from scratch after each detail load. Everyone gets the guide, the
     * cash-out history and, after a divider, the exit item. Owners also get edit, goal setting
     * (with its label chosen by currentGoal) and cash-out, so a member sees 3 items and an owner
     * sees 6.
     */
    public final void setupMenu() {
        try {
            setTitle(getResources().getString(R.string.reward_group_activity_title));
            headerView.setVisibleRightIcon(true);
            headerView.setRightIcon(HeaderView.IconType.MORE);
            headerView.setOnClickRightListener((view) -> onMenuClick(view));

            // Clearing first prevents items from piling up, because setupMenu runs on every
            // reload.
            navigationMenu.clearItems();
            this.removeActionBarElevation();

            ToolbarHelper infoItem = new ToolbarHelper();
            infoItem.setText("썸 이용안내");
            infoItem.setCode(MenuItem2.SUM_INFO.getId());
            navigationMenu.addItem(infoItem);

            if( isOwner ) {
                ToolbarHelper editGroupItem = new ToolbarHelper();
                editGroupItem.setText("그룹명/소개글 변경");
                editGroupItem.setCode(MenuItem2.EDIT_REWARD_GROUP.getId());
                ToolbarHelper goalSettingItem = new ToolbarHelper();
                goalSettingItem.setText(currentGoal==null?"그룹 목표캐시 설정":"그룹 목표캐시 재설정");
                goalSettingItem.setCode(MenuItem2.GOAL_SETTING.getId());
                navigationMenu.addItem(editGroupItem);
                navigationMenu.addItem(goalSettingItem);
            }

            ToolbarHelper cashOutHistoryItem = new ToolbarHelper();
            cashOutHistoryItem.setText("현금교환 내역보기");
            cashOutHistoryItem.setCode(MenuItem2.CASH_OUT_HISTORY.getId());
            navigationMenu.addItem(cashOutHistoryItem);

            if( isOwner ) {
                ToolbarHelper cashOutItem = new ToolbarHelper();
                cashOutItem.setText("현금교환 신청하기");
                cashOutItem.setCode(MenuItem2.CASH_OUT.getId());
                navigationMenu.addItem(cashOutItem);
            }
            ToolbarHelper exitGroupItem = new ToolbarHelper();
            exitGroupItem.setText("그룹 나가기");
            exitGroupItem.setCode(MenuItem2.EXIT_REWARD_GROUP.getId());
            navigationMenu.addDivider();
            navigationMenu.addItem(exitGroupItem);

            navigationMenu.setOnItemClickListener((popup, position, itemId) -> onMenuItemSelected(popup, position, itemId));


        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Leaves the group on the server. The screen finishes only on a 2xx response with a non-empty
     * body. A 2xx with an empty body leaves the user on the screen with no message.
     */
    public final void exitGroup() {
        try {
            if (groupId == -1) {
                ToastUtils.showText(getApplicationContext(), "참여중인 그룹이 없습니다.");
                finish();
                return;
            }


            Map<String, Object> param = new HashMap<>();
            param.put("reward_group_id_key", CryptoUtils.encrypt(String.valueOf(groupId)));
            param.put("nickname_key", CryptoUtils.encrypt(AppPrefs.getUserId()));
            showLoading();
            ApiEndpoint.POST_EXIT_REWARD_GROUP.request(this, param, new ApiEndpoint.ResponseListener<String>() {
                @Override
                public void onError(ApiEndpoint endpoint, VolleyError error) {
                        try {
                            dismissProgress();
                            ToastUtils.showResource(getApplicationContext(), R.string.err_data_processing);
                        }catch (Exception e){
                            Logger2.log(TAG, "error=%s", e.getMessage());
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                }

                @Override
                public void onSuccess(ApiEndpoint endpoint, String response) {
                    try {
                        dismissProgress();
                        JSONObject json = new JSONObject(response);
                        JSONObject options = json.getJSONObject("options");
                        // Same 2xx check as the other endpoints on this screen. Non-2xx payloads
                        // show the first error message.
                        if (options.has("status_code") && options.getInt("status_code") / 100 == 2) {
                            JSONArray body = json.getJSONArray("body");
                            if (body.length() > 0) {
                                finish();
                            }
                        } else {
                            JSONArray errors = json.getJSONArray("errors");
                            if (errors.length() > 0) {
                                JSONObject error = errors.getJSONObject(0);
                                if (error.has("code")) {
                                    int code = error.getInt("code");
                                    String message = error.getString("message");
                                    ToastUtils.showText(getApplicationContext(), message);
                                }
                            }
                        }
                    }catch (Exception e){
                        ToastUtils.showResource(getApplicationContext(), R.string.err_data_processing);
                        Logger2.log(TAG, "Exception =%s", e.getMessage());
                    }
                }
            });

        }catch (Exception e){
            Logger2.log(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Closes the loader that the link callback opened. It then passes shareToBand a three-part
     * message, with the title and description on separate lines and a blank line before the link,
     * together with the link on its own.
     */
    public final void showShareText(String title, String description, String shortLink) {
        dismissProgress();
        SharingHelper.getInstance().shareToBand(
                currentActivity,
                String.format("%s\n%s\n\n%s", title, description, shortLink),
                shortLink
        );
    }

    /**
     * The copied text is only the link. The clip label is internal and is not shown to the user.
     */
    public final void copyToClipboard(String shortLink) {
        dismissProgress();
        ClipboardManager clipboard = (ClipboardManager) currentActivity.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", shortLink);
        clipboard.setPrimaryClip(clip);
        ToastUtils.showText(getApplicationContext(), "복사가 완료되었습니다.");
    }

}
