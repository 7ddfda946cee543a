/*
 * Lets a signed-in user edit their nickname, marriage status and location, and send the changes to
 * the server. On each resume it signs in with a token, fetches the profile, saves it through
 * AppPrefs and fills the form from it; the submit button is enabled only while the form differs
 * from that saved profile. Submitting sends a PUT with the selected indexes and, if it changed,
 * the nickname; a successful reply triggers a silent reload, and the success of that reload shows
 * the confirmation dialog and runs the follow-up steps in onUpdateSuccess. Failures are reported
 * by sending codes -1, -2 and -3 to the inherited handler, where -3 carries a message text.
 */
package com.quatavo.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.android.volley.VolleyError;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.quatavo.network.NetworkUsageReceiver;
import com.braroto.common.util.dialog.Attributes;
import com.braroto.common.util.dialog.NbtDialog;
import com.braroto.common.util.dialog.NbtListBottomSheetDialog;
import com.braroto.moves.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActivityEditProfileBinding;
import unnamed.ApiEndpoint;
import unnamed.AdManager;
import unnamed.AnalyticsHelper;
import unnamed.AppPrefs;
import unnamed.AuthRepository;
import unnamed.CryptoUtils;
import unnamed.DialogStyle;
import unnamed.Logger2;
import unnamed.ToastUtils;
import kotlin.Unit;
import unnamed.UserInfo;
import unnamed.UserInfoParser;
import unnamed.UserStore;
import com.braroto.quatavo.service.Command;

public class AccountEditActivity extends BaseActivity {

    public static final String TAG2 = Logger2.tagOf(AccountEditActivity.class);

    public ActivityEditProfileBinding binding;

    /**
     * Labels are loaded from string arrays in onCreate; marriageIndex and locationIndex index into
     * these lists, and -1 means nothing is chosen.
     */
    public ArrayList<String> addressOptions = new ArrayList<>();
    public ArrayList<String> marriageOptions = new ArrayList<>();
    public int marriageIndex = -1;
    public int locationIndex = -1;

    /**
     * Snapshot taken from AppPrefs in populateFields; it is compared against the selectors to
     * decide whether the form has changed.
     */
    public UserInfo userProfile;
    /**
     * Holds the nickname read from the input at submit time; populateFields uses its own local
     * variable of the same name instead.
     */
    public String displayName;

    public NbtListBottomSheetDialog bottomSheet;
    /**
     * Subscription from the token sign-in in loadProfile, kept so it can be disposed when the
     * profile reloads or the activity is destroyed.
     */
    public Disposable subscription;


    public AccountEditActivity() {
        // The listeners are built in the constructor and attached to the views in onRefreshData.
        confirmClickListener = view -> {
            AnalyticsHelper.trackEvent("btn_confirm", pageName);
            AccountEditActivity.this.submitUpdate();
        };

        nicknameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit rechecks whether the form differs from the saved profile and clears
                // any duplicate-nickname error left from an earlier submit.
                refreshSubmitState(AccountEditActivity.this);
                updateNicknameError(AccountEditActivity.this, false);
            }
        };
    }


    private Unit onLocationSelected(Integer position, String text) {
        // Stores the picked position, redraws both selector labels and rechecks the submit button;
        // onMarriageSelected does the same for the marriage index.
        locationIndex = position;
        refreshSpinners();
        updateSubmitButton();
        return null;
    }


    private Unit onMarriageSelected(Integer position, String text) {
        marriageIndex = position;
        refreshSpinners();
        updateSubmitButton();
        return null;
    }

    private void fetchUserInfo(final boolean bSilently, final Unit onSuccess) throws Exception {
        Map<String, Object> params = new HashMap<>();

        params.put("nickname_enc", UserStore.INSTANCE.getMaskedNickname());

        // The profile is requested for the masked nickname, and the reply is handled in the
        // endpoint callback.
        ApiEndpoint.GET_USER_INFO.requestString(this, params, new ApiEndpoint.Callback2<String>() {
            @Override
            public void onError(ApiEndpoint endpoint, VolleyError error) {
                ApiEndpoint.hideSpinner();
                ToastUtils.show(currentActivity, "다시 시도해주세요!", Toast.LENGTH_LONG);
            }

            @Override
            public void onSuccess(ApiEndpoint endpoint, String response) {
                ApiEndpoint.hideSpinner();

                // A null reply or the literal Internet Access Fail string counts as a connection
                // failure and is reported as -1.
                if (response != null && !response.equals("Internet Access Fail")) {
                    try {
                        JSONObject root = new JSONObject(response);
                        JSONObject options = root.getJSONObject("options");
                        int statusCode = options.getInt("status_code");

                        //----------------
                        // 성공 여부 확인
                        //----------------
                        if (statusCode / 100 == 2) {
                            JSONObject body = root.getJSONObject("body");

                            // An age above zero marks a usable profile; a missing age defaults to
                            // -1 and, like 0, is reported as -2.
                            if (body.optInt("age", -1) > 0) {
                                UserInfo userInfo = UserInfoParser.fromJson(body);
                                AppPrefs.saveUser(userInfo);
                                populateFields();

                                // bSilently is true only on the reload that follows a successful
                                // submit, so the success dialog and the follow-up steps run then
                                // and not on an ordinary resume.
                                if (bSilently) {
                                    onUpdateSuccess();
                                }

                            } else {
                                handler.sendEmptyMessage(-2);
                            }
                        } else {
                            // If errors is missing, getJSONArray throws and the catch below
                            // reports -2.
                            JSONArray errors = root.getJSONArray("errors");

                            // 서버가 알려주는 에러가 있으면
                            if (errors.length() > 0) {
                                JSONObject errorObj = errors.getJSONObject(0);
                                Message smsg = handler.obtainMessage(-3, errorObj.getString("message"));
                                handler.sendMessage(smsg);
                            }
                            else {
                                Message smsg = handler.obtainMessage(-3, getText(R.string.txt_user_modify_failed));
                                handler.sendMessage(smsg);
                            }
                        }

                    } catch (Exception e) {
                        handler.sendEmptyMessage(-2);
                    }
                } else {
                    handler.sendEmptyMessage(-1);
                }
            }
        });
    }


    @Override
    public void onDataLoaded() {
        loadProfile(false);
    }


    /**
     * bSilently skips showing the spinner; the spinner is hidden by the fetch callbacks or by
     * onLoadError.
     */
    public void loadProfile(boolean bSilently) {
        if (!bSilently) {
            ApiEndpoint.showSpinner(this);
        }

        // Each call disposes the previous subscription before storing the new one.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        // fetchUserInfo runs only after tokenSignIn emits; sign-in errors go to onLoadError, which
        // only hides the spinner.
        subscription = AuthRepository.INSTANCE.tokenSignIn()
                .subscribe(
                    ret -> fetchUserInfo(bSilently, ret),
                    err -> onLoadError(err),
                    () -> onLoadComplete()
                );
    }

    public static void onLoadError(Throwable ex) throws Exception {
        ApiEndpoint.hideSpinner();
    }

    public static void onLoadComplete() throws Exception {
    }


    public void deletePushToken() {
        try {
            // The push token command starts only when Play Services is available; failures are
            // recorded rather than thrown.
            if (isPlayServicesAvailable()) {
                Command.DELETE_PUSH_TOKEN.start(this);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    public final void updateSubmitButton() {
        boolean bChanged = false;

        String oldName = UserStore.INSTANCE.getDisplayName();
        String newName = binding.nicknameInput.getText();

        // An empty nickname always leaves the button disabled. Otherwise any difference enables
        // it: for example, an unchanged nickname with marriageIndex 1 against a saved value of 0
        // enables it, and so does a null saved profile.
        if (!TextUtils.isEmpty(newName))
        {
            if (!newName.equals(oldName) || userProfile == null || userProfile.getMarriage() != marriageIndex
                    || userProfile.getLocation() != locationIndex) {
                bChanged = true;
            }
        }

        binding.confirmButton.setEnabled(bChanged);
    }


    public void refreshSpinners() {
        // An index of -1 clears the label; a non-negative index must be below the size of its
        // option list, or get throws.
        if (marriageIndex >= 0) {
            binding.marriageSelector.setText(marriageOptions.get(marriageIndex));
        } else {
            binding.marriageSelector.setText("");
        }

        if (locationIndex >= 0) {
            binding.addressSelector.setText(addressOptions.get(locationIndex));
        } else {
            binding.addressSelector.setText("");
        }
    }


    public void populateFields() {
        userProfile = AppPrefs.getUser();
        final String displayName = UserStore.INSTANCE.getDisplayName();

        // The indexes are overwritten from the saved profile only when one exists; otherwise they
        // keep their previous values, which start at -1.
        if (userProfile != null) {
            marriageIndex = userProfile.getMarriage();
            locationIndex = userProfile.getLocation();
        }

        try {
            binding.nicknameInput.setText(displayName);
            // Limits the nickname input to 16 characters.
            binding.nicknameInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
            refreshSpinners();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);

            // Only when setting the fields has failed and no display name is stored is the session
            // treated as broken: it is cleared and the user is logged out.
            if (TextUtils.isEmpty(displayName)) {
                ToastUtils.showRes(this, R.string.err_could_not_found_profile);
                AppPrefs.clearSession();
                application.logout(this);
            }
        }
    }


    public void showSuccessDialog() {
        try {
            AnalyticsHelper.trackEvent("edit_success_popup", pageName);

            Attributes attributes = Attributes.Companion.create();
            // A single-button dialog that shows the modify-success title and body text.
            attributes.setButtonType(DialogStyle.ONE);
            attributes.setTitleTextRes(R.string.tle_user_modify);
            attributes.setBodyTextRes(R.string.txt_user_modify_success);
            attributes.setPrimaryButtonTextRes(R.string.btn_ok);

            NbtDialog.Companion.newInstance(attributes).showIn(this, "success_dialog");
        } catch (Exception e) {
            Logger2.error(TAG2, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    public void submitUpdate()
    {
        ApiEndpoint.showSpinner(this);
        AppPrefs.getUser();
        displayName = binding.nicknameInput.getText();

        Map<String, Object> params = new HashMap<String, Object>();
        // Selector indexes are sent as they stand, so -1 goes out when nothing is chosen;
        // location2 is always -1.
        params.put("user[location1]", locationIndex);
        params.put("user[location2]", -1);
        params.put("user[marriage]", marriageIndex);

        // The nickname is sent only when it differs from the stored display name; for example, an
        // unchanged nickname with a new location sends only the location and marriage fields
        // besides check_key.
        if (!UserStore.INSTANCE.getDisplayName().equals(displayName)) {
            params.put("user[display_name]", displayName);
        }

        // check_key is a hash of the application's account key, computed again for each request.
        params.put("check_key", CryptoUtils.hash(application.getAccountKey()));

        ApiEndpoint.PUT_QUATAVO_USER_INFO_UPDATE.requestString(this, params, new ApiEndpoint.Callback2<String>() {
            @Override
            public void onError(ApiEndpoint endpoint, VolleyError error) {
                ApiEndpoint.hideSpinner();
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void onSuccess(ApiEndpoint endpoint, String response) {
                if (response!=null && !response.equals("Internet Access Fail"))
                {
                    try
                    {
                        JSONObject root = new JSONObject(response);

                        // 1) 서버가 알려주는 에러가 있으면 에러코드 별로 처리
                        // 2) success 노드가 있으면 다시 loadProfile() 호출해서 값 채움
                        if (root.has("errors") || !root.has("statuses"))
                        {
                            ApiEndpoint.hideSpinner();
                            JSONArray errors = root.getJSONArray("errors");

                            // 1) 서버가 알려주는 에러가 있으면
                            if (errors.length() > 0)
                            {
                                JSONObject errorObj = errors.getJSONObject(0);
                                int code = errorObj.getInt("code");

                                // 닉네임 중복
                                if (code == 1202) {
                                    updateNicknameError(AccountEditActivity.this, true);
                                } else {
                                    Message smsg = handler.obtainMessage(-3, errorObj.getString("message"));
                                    handler.sendMessage(smsg);
                                }
                            }
                            // 2) 일반 에러 메세지
                            else
                            {
                                Message smsg = handler.obtainMessage(-3, getText(R.string.txt_user_modify_failed));
                                handler.sendMessage(smsg);
                            }
                        }
                        else {
                            // On success the profile reloads silently; the spinner shown at the
                            // start of this submit stays up until the fetch callback of that
                            // reload hides it.
                            loadProfile(true);
                        }
                    }
                    catch (Exception e) {
                        ApiEndpoint.hideSpinner();
                        handler.sendEmptyMessage(-2);
                    }
                }
                else {
                    ApiEndpoint.hideSpinner();
                    handler.sendEmptyMessage(-1);
                }
            }
        });
    }

    @Override
    public void onRefreshData() {
        // Each selector gets its title, the current index and the option list, and forwards picks
        // to the matching handler.
        binding.addressSelector.setData(getString(R.string.tle_check_address), locationIndex, addressOptions);
        binding.addressSelector.setOnItemSelectedListener((position, text) -> onLocationSelected(position, text));

        binding.marriageSelector.setData(getString(R.string.tle_check_marriage), marriageIndex, marriageOptions);
        binding.marriageSelector.setOnItemSelectedListener((position, text) -> onMarriageSelected(position, text));

        binding.nicknameInput.addTextWatcher(nicknameWatcher);

        binding.confirmButton.setOnClickListener(confirmClickListener);
    }


    @Override
    public void onRefreshStart() {
        setTitleRes(R.string.tle_user_info);

        // extraLayout is hidden; the button state is computed before populateFields refreshes
        // userProfile and the indexes.
        binding.extraLayout.setVisibility(View.GONE);
        updateSubmitButton();
        populateFields();
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        final LayoutInflater inflater = LayoutInflater.from(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_edit_profile, null, false);
        setContentView(binding.getRoot());

        // The option lists are appended once per creation, and these same list objects are passed
        // to the selectors in onRefreshData.
        addressOptions.addAll(Arrays.asList(getResources().getStringArray(R.array.registration_arr_detail_addr)));
        marriageOptions.addAll(Arrays.asList(getResources().getStringArray(R.array.registration_arr_marriage)));

        refreshContent();
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Dismissing the sheet and disposing the subscription stops any pending sign-in from
        // calling fetchUserInfo after the activity is gone.
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }

        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // The profile reloads, with the spinner shown, each time the screen resumes.
        onDataLoaded();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////::
    // Google Play Services
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////::

    public final boolean isPlayServicesAvailable() {
        // Returns false only when Play Services reports a code other than SUCCESS; an exception
        // thrown while checking is recorded and the method returns true.
        try {
            GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
            int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);

            if (resultCode != ConnectionResult.SUCCESS) {

                FirebaseCrashlytics.getInstance().recordException(
                        new Exception("isGooglePlayServicesAvailable resultCode " + resultCode));

                // For a resolvable code, Google's error dialog is shown with request code 9000; a
                // failure to show it is logged and recorded.
                if (apiAvailability.isUserResolvableError(resultCode)) {
                    try {
                        apiAvailability.getErrorDialog(this, resultCode, 9000).show();

                    } catch (Exception e) {
                        Logger2.error(TAG2, "error=%s", e.getMessage());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                return false;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return true;
    }


    public void onUpdateSuccess() {
        // Runs after a successful submit and reload: it refreshes ads, sends a predownload event,
        // updates analytics user data, shows the success dialog and finally deletes the push
        // token.
        AdManager.getInstance().refreshAdsIfNeeded(this, true);

        NetworkUsageReceiver.sendPredownloadEvent("AEA:doSuccess");

        AnalyticsHelper.updateUserInfo();
        AnalyticsHelper.trackEvent("success_changed", pageName);
        showSuccessDialog();
        deletePushToken();
    }

    public View.OnClickListener confirmClickListener;
    public TextWatcher nicknameWatcher;


    /**
     * Static helpers that the anonymous text watcher calls to reach the activity's instance
     * methods.
     */
    public static void refreshSubmitState(AccountEditActivity activity) {
        activity.updateSubmitButton();
    }

    public static void updateNicknameError(AccountEditActivity activity, boolean show) {
        activity.showNicknameError(show);
    }

    public final void showNicknameError(boolean show) {
        // Passing true marks the input with the duplicated display name message, and passing false
        // clears it.
        binding.nicknameInput.applyErrorState(show, null, R.string.additional_info_duplicated_display_name_error);
    }
}
