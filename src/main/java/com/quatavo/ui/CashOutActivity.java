/*
 * Runs a cash-out screen where the user picks an amount and a bank, enters an account holder and
 * account number, agrees to privacy terms, and sends a withdrawal against either the personal
 * reward balance or a reward group balance, chosen by groupStatus. Reward data comes in through
 * AccountRefresher. Its listener stores the SaveInfo snapshot, shows the balance and a balance
 * dialog, and sets rewardUpdated. The submit button is enabled only while both rewardUpdated and
 * privacyAgreed hold. Submitting validates the forms, checks the balance and opens a
 * PurchaseDialog, whose confirmation sends POST_STORE_PURCHASE or POST_REWARD_GROUP_CASH_OUT. One
 * shared response listener turns the JSON reply into a result dialog with a share action, an error
 * dialog or a handler message.
 */
package com.quatavo.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.quatavo.ui.widget.PrivacyTermsAgreementView;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.common.util.dialog.Attributes;
import com.braroto.common.util.dialog.NbtBottomSheetDialog;
import com.braroto.common.util.dialog.NbtDialog;
import com.braroto.common.widget.DropdownForm;
import com.braroto.common.widget.InputForm;
import com.braroto.moves.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountRefresher;
import unnamed.ApiEndpoint;
import unnamed.AnalyticsHelper;
import unnamed.AppPrefs;
import unnamed.AttributesBindingBase;
import unnamed.CryptoUtils;
import unnamed.DeepLinkHandler;
import unnamed.DeviceIdProvider;
import unnamed.DialogStyle;
import unnamed.FacebookHelper;
import unnamed.InputFilters;
import unnamed.ItemModel;
import unnamed.Logger2;
import unnamed.MapBuilder;
import unnamed.TermsHelper;
import unnamed.PurchaseDialog;
import unnamed.GroupJoinService;
import unnamed.RootingChecker;
import unnamed.SaveInfo;
import unnamed.ShareDialog2;
import unnamed.SharingHelper;
import unnamed.ToastUtils;
import unnamed.UserStore;
import kotlin.Unit;

public class CashOutActivity extends BaseActivity {
    public static final String TAG = Logger2.makeTag(CashOutActivity.class);

    /**
     * Intent extra keys. The group-mode extra holds a GroupJoinService.GroupStatus key, and the
     * item id and store type are read as ints that default to 0 when missing.
     */
    public static String EXTRA_REWARD_GROUP_MODE = "reward_group_mode";
    public static String EXTRA_STORE_ITEM_ID = "store_item_id";
    public static String EXTRA_STORE_TYPE = "store_type";

    /**
     * Copied from the "category" intent extra in onStartLoad and sent only with the personal
     * purchase request. It stays null when the extra is absent.
     */
    public String category;
    public DropdownForm amountForm;
    public DropdownForm bankNameForm;
    public InputForm depositorForm;
    public InputForm bankAccountForm;
    public Button submitButton;
    public PrivacyTermsAgreementView privacyTermsView;

    public PurchaseDialog purchaseDialog;
    public ShareDialog2 purchaseResultDialog;

    public int storeType = 0;
    public int storeItemId = 0;
    /**
     * Chooses the personal or group path in getBalance, requestCashOut, the analytics status and
     * the amount list. It is overwritten only in onCreate, and only when the group-mode extra is
     * present.
     */
    public int groupStatus = 0;
    /**
     * A balance below this opens the lack-of-cash sheet in showBalanceDialog. The value is also
     * formatted into both insufficient-balance messages.
     */
    public int minimumCashOutAmount = 50000;
    /**
     * The submit button is enabled only when this and privacyAgreed are both true. It turns true
     * only after a reward update finishes without throwing.
     */
    public boolean rewardUpdated = false;
    public boolean privacyAgreed = false;
    /**
     * Despite its name, this only records that the caption dialog in showBalanceDialog has already
     * been shown, so later reward updates do not show it again.
     */
    public boolean overLimitShown = false;

    public ViewGroup rewardHeaderGroup;
    /**
     * Stays null until the first reward update arrives. getBalance and the group-id lookup in
     * requestCashOut read it without a null check, so they rely on submit being disabled until
     * rewardUpdated is set.
     */
    public SaveInfo rewardGroupInfo;
    /**
     * Display strings from a resource array, indexed by amountForm.getSelected(). The amount is
     * parsed by removing "," and "원", so "50,000원" becomes "50000" and then 50000.
     */
    public String[] amountOptions;

    /**
     * Created in onCreate and fed activity results in onActivityResult, so the Facebook share flow
     * can report back to facebookShareCallback.
     */
    public CallbackManager callbackManager;

    /**
     * Registered by loadRewardData and removed in onStop. Each update refreshes the header total
     * and the balance dialog, then re-evaluates the submit button.
     */
    public AccountRefresher.AccountChangeListener rewardUpdateListener = new AccountRefresher.AccountChangeListener() {
        @Override
        public void onUpdate() {
            try {
                // Hides the spinner that loadRewardData showed before the request.
                ApiEndpoint.hideSpinner();

                AccountRefresher refresher = AccountRefresher.getInstance(getApplicationContext());
                SaveInfo info = refresher.getSaveInfo();

                // The snapshot has to be stored before getBalance runs, because getBalance reads
                // rewardGroupInfo.
                rewardGroupInfo = info;

                showTotalReward(getBalance());
                showBalanceDialog();

                // This is set only after the earlier steps finish. If any of them throws, for
                // example a missing reward group, the catch logs it and submit stays disabled.
                rewardUpdated = true;
                updateSubmitState();

            } catch(Exception e) {
                Logger2.error(TAG, "error=%s", e.getMessage());
            }
        }
    };

    /**
     * Serves both cash-out endpoints and branches on the api argument. Codes -1, -2 and -3 are
     * posted to the inherited handler: -1 for no usable response, -2 for a malformed reply, and -3
     * with the server's error message as the message object.
     */
    public ApiEndpoint.ResponseListener<String> cashOutResponseListener = new ApiEndpoint.ResponseListener<String>() {
        @Override
        public void onError(ApiEndpoint api, VolleyError error) {
            // onError never reaches the dismissal at the end of onSuccess, so the purchase dialog
            // stays open after a network error.
            ApiEndpoint.hideSpinner();
            Logger2.error(TAG, "%s=%s", api, error);
            // A failure without a response now comes here instead of onSuccess with null.
            handler.sendEmptyMessage(-1);
        }

        @Override
        public void onSuccess(ApiEndpoint api, final String response) {
            Logger2.info(TAG, "api=%s, response=%s", api, response);

            ApiEndpoint.hideSpinner();
            // Set only for error code 430, so the purchase dialog stays open for the user to
            // re-enter the password. Every other outcome falls through to the dismissal after the
            // switch.
            boolean prevent_finish = false;

            switch (api) {
                case POST_REWARD_GROUP_CASH_OUT: {
                    // The literal "Internet Access Fail" is handled like a null response: code -1
                    // is posted and the raw response is logged to Crashlytics.
                    if (response != null && !response.equals("Internet Access Fail")) {
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            JSONObject option = jsonObj.getJSONObject("options");
                            int actionType = option.optInt("action_type", 0);
                            int statusCode = option.getInt("status_code");

                            // Integer division accepts 200 to 299. For example, 201 / 100 = 2
                            // succeeds, while 302 / 100 = 3 goes to the errors branch.
                            if (statusCode / 100 == 2) {

                                // On success, the first element of the "body" array holds the
                                // texts for the result dialog.
                                jsonObj = jsonObj.getJSONArray("body").getJSONObject(0);

                                try {
                                    // Analytics runs in its own try with an empty catch, so a
                                    // parse or tracking failure never stops the result dialog.
                                    final int amount = Integer.parseInt(amountOptions[amountForm.getSelected()].replace(",", "").replace("원", ""));
                                    final String name = depositorForm.getText().replaceAll("\\s", "");
                                    final String bankName = bankNameForm.getText().toString();
                                    final String bankAccount = bankAccountForm.getText();

                                    AnalyticsHelper.trackTransaction("cashout", pageName, "amount", "" + amount, "bank_name", bankName, "bank_account", bankAccount, "depositor", name, "status", "reward_group");
                                } catch (Exception e) {
                                }

                                try {
                                    // A missing field becomes an empty string. If any of the three
                                    // sns_ fields is empty, the share content is hidden in
                                    // showPurchaseResultDialog.
                                    String title = jsonObj.has("title") ? jsonObj.getString("title") : "";
                                    String message = jsonObj.has("message") ? jsonObj.getString("message") : "";
                                    String sharetitle = jsonObj.has("sns_title") ? jsonObj.getString("sns_title") : "";
                                    String sharemsg = jsonObj.has("sns_description") ? jsonObj.getString("sns_description") : "";
                                    String shareimage = jsonObj.has("sns_image_url") ? jsonObj.getString("sns_image_url") : "";

                                    showPurchaseResultDialog(title, message, sharetitle, sharemsg, shareimage, actionType);
                                } catch (JSONException e) {
                                    handler.sendEmptyMessage(-2);
                                }
                            } else {
                                // Only the first error is examined. A reply without an "errors"
                                // array throws JSONException, which the outer catch turns into -2.
                                JSONArray errors = jsonObj.getJSONArray("errors");
                                if (errors.length() > 0) {
                                    JSONObject errorObtj = errors.getJSONObject(0);
                                    // An error object without both "code" and "message" posts
                                    // nothing, and the purchase dialog is still dismissed below.
                                    if (errorObtj.has("code") && errorObtj.has("message")) {
                                        int errorCode = errorObtj.getInt("code");

                                        // 430 keeps the dialog open with a wrong-password error.
                                        // 610 shows the server message in the over-limit dialog.
                                        // Any other code posts -3 with the server message.
                                        if (errorCode == 430) {
                                            prevent_finish = true;

                                            dismissPurchaseDialog();
                                        } else if (errorCode == 610) {
                                            Logger2.error(TAG, "message=%s", errorObtj.getString("message"));

                                            showOverLimitDialog(errorObtj.getString("message"));
                                        } else {
                                            Message msg = handler.obtainMessage(-3, errorObtj.getString("message"));

                                            handler.sendMessage(msg);
                                        }
                                    }
                                } else {
                                    handler.sendEmptyMessage(-2);
                                }
                            }

                        } catch (JSONException e) {
                            handler.sendEmptyMessage(-2);
                        }
                    } else {
                        handler.sendEmptyMessage(-1);
                        FirebaseCrashlytics.getInstance().log("store_purchase_cashout_response = " + response);
                    }
                    break;
                }
                // Personal purchase branch. It differs from the group branch in three ways:
                // analytics adds store_item_id, store_type and status "personal"; code 906 opens
                // the email-auth dialog; and "code" is checked separately in each condition.
                case POST_STORE_PURCHASE: {
                    if (response != null && !response.equals("Internet Access Fail")) {
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            JSONObject option = jsonObj.getJSONObject("options");
                            int actionType = option.optInt("action_type", 0);
                            int statusCode = option.getInt("status_code");

                            if (statusCode / 100 == 2) {
                                jsonObj = jsonObj.getJSONArray("body").getJSONObject(0);

                                try {
                                    final int amount = Integer.parseInt(amountOptions[amountForm.getSelected()].replace(",", "").replace("원", ""));
                                    final String name = depositorForm.getText().replaceAll("\\s", "");
                                    final String bankName = bankNameForm.getText().toString();
                                    final String bankAccount = bankAccountForm.getText();

                                    AnalyticsHelper.trackTransaction("cashout", pageName, "store_item_id", storeItemId, "store_type", storeType, "amount", "" + amount, "bank_name", bankName, "bank_account", bankAccount, "depositor", name, "status", "personal");
                                } catch (Exception e) {
                                }

                                try {
                                    String title = jsonObj.has("title") ? jsonObj.getString("title") : "";
                                    String message = jsonObj.has("message") ? jsonObj.getString("message") : "";
                                    String sharetitle = jsonObj.has("sns_title") ? jsonObj.getString("sns_title") : "";
                                    String sharemsg = jsonObj.has("sns_description") ? jsonObj.getString("sns_description") : "";
                                    String shareimage = jsonObj.has("sns_image_url") ? jsonObj.getString("sns_image_url") : "";

                                    showPurchaseResultDialog(title, message, sharetitle, sharemsg, shareimage, actionType);
                                } catch (JSONException e) {
                                    handler.sendEmptyMessage(-2);
                                }
                            } else {
                                JSONArray errors = jsonObj.getJSONArray("errors");
                                if (errors.length() > 0) {
                                    JSONObject errorObtj = errors.getJSONObject(0);
                                    // An error with no "code" skips every condition and reaches
                                    // the else branch. If it also has no "message", getString
                                    // throws and the outer catch posts -2.
                                    if (errorObtj.has("code") && errorObtj.getInt("code") == 430) {
                                        dismissPurchaseDialog();
                                        prevent_finish = true;
                                    } else if (errorObtj.has("code") && errorObtj.getInt("code") == 906) {
                                        showEmailAuthDialog();
                                    } else if (errorObtj.has("code") && errorObtj.getInt("code") == 610) {
                                        Logger2.error(TAG, "message=%s", errorObtj.getString("message"));

                                        showOverLimitDialog(errorObtj.getString("message"));
                                    } else {
                                        Message msg = handler.obtainMessage(-3, errorObtj.getString("message"));

                                        handler.sendMessage(msg);
                                    }
                                } else {
                                    handler.sendEmptyMessage(-2);
                                }
                            }

                        } catch (JSONException e) {
                            handler.sendEmptyMessage(-2);
                        }
                    } else {
                        handler.sendEmptyMessage(-1);
                        FirebaseCrashlytics.getInstance().log("store_purchase_cashout_response = " + response);
                    }
                    break;
                }
                // Any other endpoint returns here, so the purchase dialog is left untouched.
                default:
                    return;
            }

            // A null purchaseDialog or a window that is already gone throws here. The exception is
            // logged and reported instead of crashing the callback.
            if (!prevent_finish) {
                try {
                    purchaseDialog.dismiss();
                } catch (Exception e) {
                    Logger2.error(TAG, "error=%s", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
    };

    /**
     * Despite its name, this does not dismiss anything. It keeps the purchase dialog open and
     * shows its wrong-password error, and it is used for error code 430.
     */
    public void dismissPurchaseDialog() {
        if (purchaseDialog != null) {
            purchaseDialog.showWrongPasswordError();
        }
    }

    /**
     * Hides the keyboard on Done or Next, and returns false so the IME's default action still
     * runs.
     */
    private boolean onEditorAction(TextView textView, int id, KeyEvent event){
        if ((id == EditorInfo.IME_ACTION_DONE) || (id == EditorInfo.IME_ACTION_NEXT)) {
            hideKeyboard();
        }

        return false;
    }

    /**
     * Runs after every reward update. For example, a balance of 30000 against the 50000 minimum
     * opens a non-cancelable sheet whose close button finishes the activity and whose primary
     * button opens the offerwall. Otherwise a one-time caption dialog is shown.
     */
    public void showBalanceDialog() {
        if(getBalance() < minimumCashOutAmount) {
            AnalyticsHelper.trackPage("lack_of_cash_dialog", "from", "cash_out", "group_status", groupStatus);

            Attributes attrs = Attributes.Companion.create();
            attrs.setIcon(R.drawable.img_warning_68_x_68);
            attrs.setButtonType(DialogStyle.TWO_HIGHLIGHTED);
            attrs.setTitleTextRes(R.string.cashout_dlg_title_insufficient_balance);
            // The message is formatted with the minimum amount, not the current balance.
            attrs.setBodyText(String.format(getResources().getString(R.string.cashout_dlg_insufficient_balance), minimumCashOutAmount));
            attrs.setSecondaryButtonTextRes(R.string.btn_close);
            attrs.setPrimaryButtonTextRes(R.string.cashout_dlg_btn_offerwall);

            NbtBottomSheetDialog sheetDialog = NbtBottomSheetDialog.Companion.newInstance(attrs);

            sheetDialog.setCancelable(false);
            sheetDialog.setSecondaryAction(this::onLackOfCashCancel);
            sheetDialog.setPrimaryAction(this::onLackOfCashConfirm);

            sheetDialog.showFromContext(CashOutActivity.this, "lack_of_cash");
        } else {
            // Limits the caption dialog to once per activity instance, even though every reward
            // update calls this method.
            if (overLimitShown) {
                return;
            }

            Attributes attrs = Attributes.Companion.create();
            attrs.setButtonType(DialogStyle.ONE);
            attrs.setPrimaryButtonTextRes(R.string.btn_ok);

            NbtDialog dialog = NbtDialog.Companion.newInstance(attrs);

            dialog.setCancelable(false);
            // The dialog body is a custom view inflated from the AttributesBindingBase layout,
            // instead of text set through the attributes.
            dialog.setCustomView(AttributesBindingBase.inflate(getLayoutInflater()).getRoot());
            dialog.show(getSupportFragmentManager(), "cash_out_caption");

            overLimitShown = true;
        }
    }

    public void setSubmitEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    /**
     * Called from the reward listener, the privacy checkbox handler and onRefreshStart, so the
     * button always reflects the latest value of both flags.
     */
    public final void updateSubmitState() {
        setSubmitEnabled(rewardUpdated && privacyAgreed);
    }

    /**
     * Builds one of two request shapes. The personal path sends no password and instead adds the
     * encrypted user key, item id, category, phone-number presence and the rooting payload. The
     * group path sends the password, an encrypted group id and the encrypted user id as
     * nickname_key. Both paths send the amount as a string, the bank fields and the agreed terms
     * names.
     */
    public void requestCashOut(String password, final int amount, final String name, final String bankName, final String bankAccount) {
        if(groupStatus == GroupJoinService.GroupStatus.NONE.key) {
            final String key = CryptoUtils.encryptKey(AppPrefs.getUserId());
            // Sent as the string "true" or "false", based on whether DeviceIdProvider returns a
            // non-empty phone number.
            final boolean hasPhoneNum = !TextUtils.isEmpty(DeviceIdProvider.getPhoneNumber(this));

            Map<String, Object> params = MapBuilder.of("key", key, "item_id", storeItemId, "amount", "" + amount, "bankname", bankName, "bank_account", bankAccount, "target_name", name, "category", category, "has_phone_num", String.valueOf(hasPhoneNum),
                    "rooting_payload", RootingChecker.getPayload(CashOutActivity.this.currentActivity.getApplicationContext()),
                    "terms_name", TermsHelper.getTermsName(privacyTermsView.getPrivacyOptions()));

            ApiEndpoint.POST_STORE_PURCHASE.requestString(CashOutActivity.this, params, cashOutResponseListener);

        } else {
            // In GROUP mode the selected group's id is used, and in DISABLE_GROUP mode the first
            // group's id. Any other group status sends an empty string. These match the groups
            // getBalance reads, so the balance check and the request refer to the same group.
            final String selectedGroupId = groupStatus == GroupJoinService.GroupStatus.GROUP.key
                    ? CryptoUtils.encrypt(String.valueOf(rewardGroupInfo.getSelectedRewardGroup().id))
                    : groupStatus == GroupJoinService.GroupStatus.DISABLE_GROUP.key ? CryptoUtils.encrypt(String.valueOf(rewardGroupInfo.getRewardGroups().get(0).id)) : "";
            final String niCryptpt = CryptoUtils.encrypt(AppPrefs.getUserId());

            Map<String, Object> params = MapBuilder.of("password", password, "reward_group_id_key", selectedGroupId, "nickname_key", niCryptpt,
                    "amount", "" + amount, "bankname", bankName, "bank_account", bankAccount, "target_name", name,
                    "terms_name", TermsHelper.getTermsName(privacyTermsView.getPrivacyOptions()));

            ApiEndpoint.POST_REWARD_GROUP_CASH_OUT.requestString(CashOutActivity.this, params, cashOutResponseListener);
        }
    }

    /**
     * Checks all four fields before deciding, setting or clearing each error state, so every
     * invalid field is flagged at once rather than only the first.
     */
    public void validateAndCashOut() {
        boolean hasError = false;
        // All whitespace is removed, so "a b" is sent as "ab" and a name of only spaces counts as
        // empty.
        final String name = depositorForm.getText().replaceAll("\\s", "");
        final String bankName = bankNameForm.getText().toString();
        final String bankAccount = bankAccountForm.getText();

        // A negative index means no amount is selected.
        if(amountForm.getSelected() < 0) {
            amountForm.setErrorState(true, null, R.string.cashout_amount);
            hasError = true;
        } else {
            amountForm.setError(false);
        }

        if (TextUtils.isEmpty(bankName)) {
            bankNameForm.setErrorState(true, null, R.string.cashout_bank_name);
            hasError = true;
        } else {
            bankNameForm.setError(false);
        }

        if(TextUtils.isEmpty(name)) {
            depositorForm.applyErrorState(true, null, R.string.cashout_account_holder_name);
            hasError = true;

        } else {
            depositorForm.setError(false);
        }

        if(TextUtils.isEmpty(bankAccount)) {
            bankAccountForm.applyErrorState(true, null, R.string.cashout_account_number);
            hasError = true;
        } else {
            bankAccountForm.setError(false);
        }

        if (!hasError) {
            final int amount = Integer.parseInt(amountOptions[amountForm.getSelected()].replace(",", "").replace("원", ""));

            // 금액 비교
            if (getBalance() < amount) {
                // For example, a balance of 60000 with 100000 selected fails here. The dialog
                // offers the offerwall, and its text still quotes minimumCashOutAmount.
                Attributes attrs = Attributes.Companion.create();
                attrs.setIcon(R.drawable.img_warning_68_x_68);
                attrs.setButtonType(DialogStyle.TWO_HIGHLIGHTED);
                attrs.setTitleTextRes(R.string.cashout_dlg_title_insufficient_balance);
                attrs.setBodyText(String.format(getResources().getString(R.string.cashout_dlg_insufficient_balance), minimumCashOutAmount));
                attrs.setSecondaryButtonTextRes(R.string.btn_close);
                attrs.setPrimaryButtonTextRes(R.string.cashout_dlg_btn_offerwall);

                NbtDialog dialog = NbtDialog.Companion.newInstance(attrs);

                dialog.setPositiveAction(this::onInsufficientOfferwallClicked);

                dialog.show(getSupportFragmentManager(), "insufficient_balance_dialog");
            } else {
                // In any group mode the password field is shown and required. In personal mode it
                // is hidden, and requestCashOut ignores the password.
                boolean pw = groupStatus != GroupJoinService.GroupStatus.NONE.key;

                // 구매 팝업 설정
                PurchaseDialog dialog = new PurchaseDialog(CashOutActivity.this);
                dialog.setPriceSummary(getBalance(), amount);
                dialog.setOption("입력정보", bankName + "   " + bankAccount + " " + name);
                dialog.setOptionVisible(true);
                dialog.setPasswordVisible(pw);

                // The lambda captures the values validated above, so later edits to the forms do
                // not change the request this dialog sends.
                dialog.setSubmitListener(clicked -> {
                    onPasswordConfirmed(dialog, pw, amount, name, bankName, bankAccount, clicked);
                });

                try {
                    // Only one purchase dialog is kept. The field must point at the visible one,
                    // because the response listener dismisses it or marks its wrong password.
                    if(purchaseDialog != null && purchaseDialog.isShowing()) {
                        purchaseDialog.dismiss();
                    }

                    purchaseDialog = dialog;
                    dialog.show();
                } catch(Exception e) {
                    Logger2.error(TAG, "error=%s", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
    }

    /**
     * Returns Unit as the Kotlin-typed dialog callback expects. The null return is ignored by the
     * caller.
     */
    private Unit onInsufficientOfferwallClicked(){
        openOfferwall();

        return null;
    }

    /**
     * asyncCases is the password-required flag from validateAndCashOut. An empty password is
     * rejected only when it is set. Otherwise the request is sent, and on the personal path the
     * password goes unused.
     */
    private void onPasswordConfirmed(PurchaseDialog dialog, boolean asyncCases, int amount, String name, String bankName, String bankAccount, View view) {
        String etpwd = dialog.getPassword();

        if (asyncCases && etpwd.length() == 0) {
            dialog.showWrongPasswordError();
        } else {
            requestCashOut(etpwd, amount, name, bankName, bankAccount);
        }
    }

    /**
     * 화면 기초 설정 및 레이아웃 배치
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.v7_activity_cashout);

        callbackManager = CallbackManager.Factory.create();

        showOverLockScreen();

        if(getIntent().hasExtra(EXTRA_REWARD_GROUP_MODE)){
            // groupStatus is set before refreshContent runs, so the amount list, header title and
            // balance source all use the group mode.
            groupStatus = getIntent().getIntExtra(EXTRA_REWARD_GROUP_MODE, GroupJoinService.GroupStatus.NONE.key);

            minimumCashOutAmount = 50000;
        }

        refreshContent();
    }

    /**
     * The spinner shown here is hidden by rewardUpdateListener, or by the response listener after
     * a cash-out request.
     */
    public void loadRewardData(){
        AccountRefresher refresher = AccountRefresher.getInstance(getApplicationContext());
        refresher.requestUpdate(true, rewardUpdateListener);

        ApiEndpoint.showSpinner(CashOutActivity.this);
    }

    @Override
    public void onStop() {
        // Unregistering keeps the refresher from calling back into this activity after it stops.
        AccountRefresher refresher = AccountRefresher.getInstance(this);
        refresher.removeListener(rewardUpdateListener);

        super.onStop();
    }

    /**
     * NONE and any unknown status read the personal current save. GROUP reads the selected group's
     * balance, and DISABLE_GROUP reads the first group's balance. This requires rewardGroupInfo to
     * be loaded.
     */
    public int getBalance(){
        if(groupStatus == GroupJoinService.GroupStatus.NONE.key) {
            return rewardGroupInfo.getCurrentSave();
        } else if(groupStatus == GroupJoinService.GroupStatus.GROUP.key) {
            return rewardGroupInfo.getSelectedRewardGroup().balance;
        } else if(groupStatus == GroupJoinService.GroupStatus.DISABLE_GROUP.key) {
            return rewardGroupInfo.getRewardGroups().get(0).balance;
        } else {
            return rewardGroupInfo.getCurrentSave();
        }
    }

    /**
     * Opens the offerwall through the deep-link handler, hides ads, and finishes this screen so
     * that Back does not return to it.
     */
    public void openOfferwall() {
        Uri uri = Uri.parse("csld://vellezo_offerwall?tab=all");

        DeepLinkHandler.openUri(currentActivity, uri);
        setAdVisible(false);
        finish();
    }

    public void showTotalReward(int value){
        TextView lbfree = (TextView) rewardHeaderGroup.findViewById(R.id.lbl_total_reward);

        // Uses grouping separators from the default locale, so 1234567 shows as "1,234,567" in an
        // English locale.
        lbfree.setText(String.format("%,d", value));
    }

    /**
     * actionType comes from options.action_type, which defaults to 0. Value 1 opens the store
     * listing and 2 starts a Facebook referral share; any other value does nothing.
     */
    private void onPopupActionClicked(int actionType, View view){
        if(actionType == 1) {
            AnalyticsHelper.trackEvent("btn_move_google_play_store", pageName, "store_item_id", String.valueOf(storeItemId), "status", (groupStatus == GroupJoinService.GroupStatus.NONE.key ? "personal" : "reward_group"));
            application.openPlayStore(currentActivity);

        } else if(actionType == 2) {
            AnalyticsHelper.trackEvent("btn_facebook_share", pageName, "store_item_id", String.valueOf(storeItemId), "status", (groupStatus == GroupJoinService.GroupStatus.NONE.key ? "personal" : "reward_group"));
            SharingHelper.getInstance().shareFacebookReferral(CashOutActivity.this, callbackManager, facebookShareCallback);
        }
    }

    /**
     * Closing the result dialog ends the cash-out screen.
     */
    private void onDialogClose(View view){
        currentActivity.finish();
    }

    /**
     * Marks the account data as needing a refresh, because a cash-out changes the balance. A new
     * dialog is built only when none is currently showing, so a repeated success does not stack
     * dialogs. The share texts are used here only to decide whether the share content is visible.
     */
    public void showPurchaseResultDialog(String title, String message, final String sharetitle, final String sharemsg, final String shareimage, final int actionType) {
        AccountRefresher refresher = AccountRefresher.getInstance(getApplicationContext());
        refresher.setNeedsUpdate(true);

        try {
            if (purchaseResultDialog == null || !purchaseResultDialog.isShowing()) {
                purchaseResultDialog = new ShareDialog2(CashOutActivity.this);
                purchaseResultDialog.updateForShareType(actionType);
                purchaseResultDialog.setTitleText(title);
                purchaseResultDialog.setMessage(message);
                purchaseResultDialog.refreshLayout();

                if (!TextUtils.isEmpty(sharetitle) && !TextUtils.isEmpty(sharemsg) && !TextUtils.isEmpty(shareimage)) {
                    purchaseResultDialog.setContentVisibility(View.VISIBLE);
                } else {
                    purchaseResultDialog.setContentVisibility(View.GONE);
                }

                purchaseResultDialog.setShareClickListener(clicked -> {
                    onPopupActionClicked(actionType, clicked);
                });

                purchaseResultDialog.setCancelListener(clicked -> {
                    onDialogClose(clicked);
                });

                purchaseResultDialog.show();
            }
        } catch(Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Static because it uses no instance state. It is passed as the email-auth dialog's negative
     * action.
     */
    public static Unit logEmailAuthDismiss() {
        AnalyticsHelper.trackEvent("btn_email_auth_popup_dismiss", "cash_out", UserStore.INSTANCE.getEmailAuth(), "provider", UserStore.INSTANCE.getProvider().getStringName());

        return null;
    }

    private Unit onMoveEmailAuthClicked(){
        AnalyticsHelper.trackEvent("btn_move_email_auth", "cash_out", UserStore.INSTANCE.getEmailAuth(), "provider", UserStore.INSTANCE.getProvider().getStringName());

        startActivity(new Intent(CashOutActivity.this, EmailAuthActivity.class));

        return null;
    }

    /**
     * Shown for error code 906 on a personal purchase. The dialog cannot be cancelled, so the user
     * must choose between moving to EmailAuthActivity and dismissing, and both choices are logged.
     */
    public final void showEmailAuthDialog() {
        AnalyticsHelper.trackEvent("store_email_auth_popup", getPageName(), UserStore.INSTANCE.getEmailAuth(), "provider", UserStore.INSTANCE.getProvider().getStringName());

        Attributes attrs = Attributes.Companion.create();
        attrs.setIcon(R.drawable.img_warning_68_x_68);
        attrs.setButtonType(DialogStyle.TWO);
        attrs.setTitleTextRes(R.string.purchase_email_dialog_title);
        attrs.setBodyTextRes(R.string.purchase_email_dialog_message);
        attrs.setSecondaryButtonTextRes(R.string.purchase_email_dialog_auth_cancel);
        attrs.setPrimaryButtonTextRes(R.string.purchase_email_dialog_move_auth);

        NbtDialog dialog = NbtDialog.Companion.newInstance(attrs);

        dialog.setCancelable(false);
        dialog.setNegativeAction(CashOutActivity::logEmailAuthDismiss);
        dialog.setPositiveAction(this::onMoveEmailAuthClicked);
        dialog.show(getSupportFragmentManager(), "email_auth_dialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the Facebook SDK finish a share started from the result dialog and call
        // facebookShareCallback.
        if(callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A successful share dismisses the result dialog but does not finish the activity, unlike
     * closing that dialog. Cancel and error only show a toast, and error also logs.
     */
    public FacebookCallback<Sharer.Result> facebookShareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            try {
                purchaseResultDialog.dismiss();
            } catch (Exception e) {
                Logger2.error(TAG, "error=%s", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            FacebookHelper.logEvent(CashOutActivity.this.currentActivity, FacebookHelper.AnalyticsEvent.SHARE_COUPON_PURCHASE);
            ToastUtils.show(CashOutActivity.this.currentActivity, R.string.share_facebook_success);
        }

        @Override
        public void onCancel() {
            ToastUtils.show(CashOutActivity.this.currentActivity, R.string.share_facebook_cancel);
        }

        @Override
        public void onError(FacebookException error) {
            Logger2.error(TAG, "error=%s", error.getMessage());
            ToastUtils.show(CashOutActivity.this.currentActivity, R.string.err_unknown);
        }
    };

    /**
     * A reward update is requested when a store item id is present or any group mode is active.
     * Both conditions are checked on their own. If neither holds, rewardUpdated never turns true
     * and submit stays disabled. Exceptions here are swallowed.
     */
    @Override
    public void onStartLoad() {
        final Intent intent = getIntent();

        try {
            if(intent.hasExtra("category")) {
                category = intent.getStringExtra("category");
            }

            if(intent.hasExtra(EXTRA_STORE_ITEM_ID)) {
                storeItemId = intent.getIntExtra(EXTRA_STORE_ITEM_ID, 0);
                storeType = intent.getIntExtra(EXTRA_STORE_TYPE, 0);

                // 적립금 정보 로드
                loadRewardData();
            }

            if(groupStatus != GroupJoinService.GroupStatus.NONE.key) {
                loadRewardData();
            }

        } catch (Exception e) {}
    }

    /**
     * Binds and configures the header, forms and privacy view. It ends by recomputing the submit
     * state, so the button starts disabled until data and agreement are both in place.
     */
    @Override
    public void onRefreshStart() {
        final Resources res = getResources();

        setTitle(res.getString(R.string.cashout_dlg_title));

        rewardHeaderGroup = (ViewGroup) rootView.findViewById(R.id.view_header);

        if(rewardHeaderGroup != null) {
            // In group mode the header title is replaced with a fixed Korean label.
            rewardHeaderGroup.findViewById(R.id.view_sub).setVisibility(View.GONE);

            // 그룹 모드 타이틀 변경
            if(groupStatus != GroupJoinService.GroupStatus.NONE.key) {
                ((TextView) rewardHeaderGroup.findViewById(R.id.lbl_title)).setText("현재 그룹\n적립금");
            }
        }

        amountForm = rootView.findViewById(R.id.txt_cost);

        // 그룹 모드 선택 목록 별도 정의
        if(groupStatus != GroupJoinService.GroupStatus.NONE.key) {
            // Group mode uses its own list of amount options, and the index later parsed in
            // validateAndCashOut refers to whichever list is loaded here.
            amountOptions = res.getStringArray(R.array.cashout_group_array);

        } else {
            amountOptions = res.getStringArray(R.array.cashout_array);
        }

        final ArrayList<String> amountItems = new ArrayList<>(Arrays.asList(amountOptions));

        // The form's current selection is passed back in along with the items.
        amountForm.setData("현금교환 금액", amountForm.getSelected(), amountItems);

        bankNameForm = rootView.findViewById(R.id.txt_bank);
        final ArrayList<String> bankItems = new ArrayList<>(Arrays.asList(res.getStringArray(R.array.bank_array)));

        bankNameForm.setData("은행 선택", bankNameForm.getSelected(), bankItems);

        depositorForm = rootView.findViewById(R.id.txt_name);
        depositorForm.setFilters(InputFilters.nameFilters());
        bankAccountForm = rootView.findViewById(R.id.txt_address);
        bankAccountForm.setFilters(InputFilters.accountNumberFilters());
        // Only the account-number field hides the keyboard on Done or Next.
        bankAccountForm.getEditText().setOnEditorActionListener(this::onEditorAction);
        submitButton = rootView.findViewById(R.id.btn_submit);
        privacyTermsView = rootView.findViewById(R.id.privacy_terms_agreement_view);
        privacyTermsView.setOnCheckedListener(this::onPrivacyCheckedChanged);
        // These options are later turned into the terms_name parameter of both cash-out requests.
        privacyTermsView.setPrivacyOptions(TermsHelper.getTerms(ItemModel.STORE_CASH_OUT, 0));

        updateSubmitState();
    }

    @Override
    public void onRefreshData() {
        // The click listener is attached here, separately from the view binding in onRefreshStart.
        submitButton.setOnClickListener(this::onSubmitClicked);
    }

    private void onSubmitClicked(View v){
        // Logs "personal" for NONE and "reward_group" for every other group status before
        // validation runs.
        AnalyticsHelper.trackEvent("btn_submit", pageName, "status", groupStatus == GroupJoinService.GroupStatus.NONE.key ? "personal" : "reward_group");

        validateAndCashOut();
    }

    private Unit onLackOfCashCancel() {
        AnalyticsHelper.trackEvent("btn_cancel", "lack_of_cash_dialog", "from", "cash_out", "group_status", groupStatus);

        // Closing the lack-of-cash sheet leaves the screen, because cash-out cannot go ahead.
        finish();

        return null;
    }

    private Unit onLackOfCashConfirm() {
        AnalyticsHelper.trackEvent("btn_ok", "lack_of_cash_dialog", "from", "cash_out", "group_status", groupStatus);
        openOfferwall();

        return null;
    }

    private Unit onPrivacyCheckedChanged(Boolean checked) {
        // Each toggle stores the new state and recomputes the submit state.
        privacyAgreed = checked;
        updateSubmitState();
        return null;
    }

    /**
     * Shown for error code 610 with the server's message as the body. Once this returns, the
     * response listener also dismisses the purchase dialog.
     */
    public final void showOverLimitDialog(String message) {
        Attributes attrs = Attributes.Companion.create();
        attrs.setIcon(R.drawable.img_warning_68_x_68);
        attrs.setButtonType(DialogStyle.ONE);
        attrs.setTitleTextRes(R.string.cashout_over_limit);
        attrs.setBodyText(message);
        attrs.setPrimaryButtonTextRes(R.string.btn_ok);

        NbtDialog dialog = NbtDialog.Companion.newInstance(attrs);

        dialog.show(getSupportFragmentManager(), "cash_out_over_limit");
    }
}
