/*
 * Shows the signed-in user's email with its verification state, lets an email-login user submit a
 * different address or ask for a verification mail, and locks the field for social-login accounts.
 * Each resume calls onDataLoaded, which re-reads the profile with tokenSignIn, and refreshView
 * copies emailAuth and email from UserStore into isAuthenticated and currentEmail before it
 * redraws the labels, the send button and the provider icon. The send button either submits a
 * changed address through updateEmail, whose success then sends a verification mail, or calls
 * sendAuthEmail for an unverified, unchanged address. Results arrive on the Rx subscriptions held
 * in the three Disposable fields, which onDestroy disposes.
 */
package com.quatavo.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.common.util.dialog.Attributes;
import com.braroto.common.util.dialog.NbtDialog;
import com.braroto.moves.R;
import com.braroto.network.RetrofitException;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import unnamed.ActivityEmailSettingBinding;
import unnamed.ApiEndpoint;
import unnamed.AnalyticsHelper;
import unnamed.AppPrefs;
import unnamed.AuthRepository;
import unnamed.DialogStyle;
import unnamed.DpUtil;
import kotlin.Unit;
import unnamed.ErrorResponse;
import unnamed.LoadingDialog;
import unnamed.Logger2;
import unnamed.AccountRefresher;
import unnamed.StringExtensionsKtKt;
import unnamed.ToastUtils;
import unnamed.UserStore;

public class EmailAuthActivity extends BaseActivity {

    /**
     * Set in onCreate; every view method below dereferences it.
     */
    public ActivityEmailSettingBinding binding;

    /**
     * Profile reload from onDataLoaded; disposed and replaced on each call, so only the latest
     * tokenSignIn reaches onLoginChanged.
     */
    public Disposable profileDisposable;
    /**
     * Kept so onDestroy can dispose the in-flight send and update requests.
     */
    public Disposable sendDisposable;
    public Disposable updateDisposable;

    /**
     * Created at the end of onCreate; onSendClicked shows it before a send, and the send
     * completion and error handlers dismiss it.
     */
    public LoadingDialog loadingDialog;

    /**
     * Snapshots of UserStore taken by refreshView; updateSendButton and onSendClicked compare the
     * typed text against currentEmail.
     */
    public boolean isAuthenticated = false;
    public String currentEmail;

    /**
     * Registered by bindViewState for email-login accounts only; after each edit it shows or
     * clears the pattern error and re-evaluates the send button.
     */
    public TextWatcher emailTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isEmailValid()) {
                binding.emailInput.setError(false);
            } else {
                binding.emailInput.setErrorMessage(true, getString(R.string.not_email_pattern));
            }

            updateSendButton();
        }
    };

    public View.OnClickListener sendClickListener = this::onSendClicked;

    /**
     * Used in concatMap, so after the auth mail is sent the profile is re-read with tokenSignIn
     * before onAuthEmailSent redraws the view.
     */
    public static ObservableSource<Unit> fetchProfile(Unit it) throws Exception {
        return AuthRepository.INSTANCE.tokenSignIn();
    }

    /**
     * Success path of the reload in onDataLoaded: hides the spinner that onDataLoaded showed, then
     * redraws from the fresh UserStore values.
     */
    private void onLoginChanged(Unit result) throws Exception {
        ApiEndpoint.hideSpinner();
        refreshView();
    }

    /**
     * The confirmation dialog opens only after the redraw.
     */
    private void onAuthEmailSent(Unit it) throws Exception {
        refreshView();
        showAuthSuccessDialog();
    }

    /**
     * For a RetrofitException the error body is read as ErrorResponse and its message, or null
     * when no ErrorResponse comes back, is posted as obj of a what = -3 message to the handler;
     * then the loading dialog is closed.
     */
    private void onSendError(Throwable error) throws Exception {
        Logger2.d(TAG, "error=%s", error.getMessage());
        try {
            if (error instanceof RetrofitException) {
                ErrorResponse errorResponse = ((RetrofitException) error).getErrorBodyAs(ErrorResponse.class);
                String message = errorResponse == null ? null : errorResponse.getMessage();
                Message msg = handler.obtainMessage(-3, message);
                handler.sendMessage(msg);
                loadingDialog.dismiss();
            }
        } catch (Throwable e) {
            Logger2.d(TAG, "error=%s", error.getMessage());
            if (handler != null) {
                Message msg = handler.obtainMessage(-3);
                handler.sendMessage(msg);
                loadingDialog.dismiss();
            }
        }
    }

    private void onSendComplete() throws Exception {
        loadingDialog.dismiss();
    }

    /**
     * Error path of the profile reload: it only hides the spinner, so a failed tokenSignIn leaves
     * the last drawn state on screen.
     */
    public static void ignoreError(Throwable it) throws Exception {
        ApiEndpoint.hideSpinner();
    }

    /**
     * Writes the stored user back through AppPrefs, asks AccountRefresher to refresh, and redraws.
     * A verification mail is then sent unless refreshView found no email, in which case it has
     * already started the logout.
     */
    private void onEmailUpdated(Unit it) throws Exception {
        AppPrefs.saveUser(AppPrefs.getUser());
        AccountRefresher.getInstance(EmailAuthActivity.this).refresh();

        refreshView();

        if (!TextUtils.isEmpty(currentEmail)) {
            sendAuthEmail();
        }
    }

    /**
     * Closes the loading dialog first, then maps a RetrofitException. Error code 1201 marks the
     * field with the duplicated-email message and stops. Any other parsed body posts its message
     * in a what = -3 handler message, and an unparsed body posts what = -3 alone. Other throwables
     * are only logged.
     */
    private void onUpdateError(Throwable error) throws Exception {
        Logger2.d(TAG, "error=%s", error.getMessage());
        try {
            loadingDialog.dismiss();
            if (error instanceof RetrofitException) {
                ErrorResponse errorResponse = ((RetrofitException) error).getErrorBodyAs(ErrorResponse.class);

                if (errorResponse != null) {
                    if (errorResponse.getCode() == 1201) {
                        showDuplicatedEmailError();
                        loadingDialog.dismiss();
                        return;
                    }

                    String message = errorResponse.getMessage();
                    Message msg = handler.obtainMessage(-3, message);
                    handler.sendMessage(msg);
                } else {
                    handler.sendMessage(handler.obtainMessage(-3));
                }
            }
        } catch (Throwable e) {
            Logger2.d(TAG, "error=%s", error.getMessage());
            if (handler != null) {
                Message msg = handler.obtainMessage(-3);
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * A valid address that differs from currentEmail goes to updateEmail, with no loading dialog
     * or analytics. Otherwise, and only while unverified, the tap is tracked, the loading dialog
     * is shown and the mail for the current address is sent. Example: for a verified user whose
     * text equals currentEmail nothing happens here, and updateSendButton keeps the button
     * disabled in that case.
     */
    private void onSendClicked(View v) {
        if (isEmailValid() && !currentEmail.equals(binding.emailInput.getText())) {
            updateEmail(binding.emailInput.getText());
        } else if (!isAuthenticated) {
            String pageName = getPageName();
            AnalyticsHelper.trackEvent("btn_send_email_auth", pageName, UserStore.INSTANCE.getEmailAuth(),
                    "provider", UserStore.INSTANCE.getProvider().getStringName());

            loadingDialog.show();

            sendAuthEmail();
        }
    }

    /**
     * Each call overwrites sendDisposable; onSendComplete dismisses the loading dialog when the
     * chain completes.
     */
    public final void sendAuthEmail() {
        sendDisposable = AuthRepository.INSTANCE.sendAuthEmail()
                .concatMap(EmailAuthActivity::fetchProfile)
                .subscribe(this::onAuthEmailSent, this::onSendError, this::onSendComplete);
    }

    /**
     * Sends the typed address through findId; a Unit result triggers onEmailUpdated, and errors go
     * to onUpdateError.
     */
    public final void updateEmail(String email) {
        updateDisposable = AuthRepository.INSTANCE.findId(email)
                .subscribe(this::onEmailUpdated, this::onUpdateError);
    }

    public final void showDuplicatedEmailError() {
        binding.emailInput.setErrorMessage(true, getString(R.string.error_duplicated_email));
    }

    /**
     * Social-login accounts get a disabled field and neither verification label. Email-login
     * accounts get the text watcher and exactly one label, chosen by isAuthenticated. Both paths
     * clear the field error and hide the social notice, which updateProviderIcon may show again
     * right after.
     */
    public final void bindViewState() {
        if (UserStore.INSTANCE.isSocialLogin()) {
            binding.emailInput.setEnabled(false);
            binding.unverifiedLabel.setVisibility(View.GONE);
            binding.verifiedLabel.setVisibility(View.GONE);
        } else {
            binding.emailInput.addTextWatcher(emailTextWatcher);

            if (isAuthenticated) {
                binding.unverifiedLabel.setVisibility(View.GONE);
                binding.verifiedLabel.setVisibility(View.VISIBLE);
            } else {
                binding.unverifiedLabel.setVisibility(View.VISIBLE);
                binding.verifiedLabel.setVisibility(View.GONE);
            }
        }

        binding.emailInput.setError(false);
        binding.socialAccountNotice.setVisibility(View.GONE);
    }

    /**
     * Must run before updateSendButton and onSendClicked read currentEmail. An empty stored email
     * shows a toast, hides the ad and logs out without filling the field.
     */
    public void refreshView() {
        isAuthenticated = UserStore.INSTANCE.getEmailAuth();
        currentEmail = UserStore.INSTANCE.getEmail();

        bindViewState();

        updateSendButton();
        updateProviderIcon();

        if (TextUtils.isEmpty(currentEmail)) {
            ToastUtils.showToast(currentActivity, R.string.err_could_not_found_profile);
            setAdVisible(false);
            application.logout(this);
            return;
        }

        binding.emailInput.setText(currentEmail);
    }

    /**
     * Disabled when the text is not an email address, or when the account is verified and the text
     * still equals currentEmail. Example: an unverified user with an unchanged valid address can
     * resend, and a verified user who types a new valid address can submit it.
     */
    public void updateSendButton() {
        if (!isEmailValid() || (isAuthenticated && currentEmail.equals(binding.emailInput.getText()))) {
            binding.sendButton.setEnabled(false);
        } else {
            binding.sendButton.setEnabled(true);
        }
    }

    /**
     * For social-login accounts this shows the notice, puts the provider's icon at the start of
     * the field with 6dp padding, disables the field and hides the send button. An unmatched
     * provider is recorded to Crashlytics and gets no icon.
     */
    public final void updateProviderIcon() {
        if (UserStore.INSTANCE.isSocialLogin()) {
            binding.socialAccountNotice.setVisibility(View.VISIBLE);

            switch (UserStore.INSTANCE.getProvider()) {
                case KAKAO:
                    binding.emailInput.getEditText().setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_new_kakao_32_x_32, 0, 0, 0);
                    break;
                case GOOGLE:
                    binding.emailInput.getEditText().setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_new_google_32_x_32, 0, 0, 0);
                    break;
                case FACEBOOK:
                    binding.emailInput.getEditText().setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_new_facebook_32_x_32, 0, 0, 0);
                    break;
                default:
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException());
                    break;
            }
            binding.emailInput.getEditText().setCompoundDrawablePadding(DpUtil.dpToPx(6));
            binding.emailInput.setEnabled(false);
            binding.sendButton.setVisibility(View.GONE);
        } else {
            binding.socialAccountNotice.setVisibility(View.GONE);
        }
    }

    public boolean isEmailValid() {
        return StringExtensionsKtKt.isEmailAddress(binding.emailInput.getText());
    }

    /**
     * Logs the popup event with the current emailAuth flag, then shows a one-button dialog built
     * from string resources, tagged email_auth.
     */
    public void showAuthSuccessDialog() {
        String pageName = getPageName();
        AnalyticsHelper.trackEvent("email_auth_success_popup", pageName, UserStore.INSTANCE.getEmailAuth(),
                "provider", UserStore.INSTANCE.getProvider().getStringName());

        Attributes attributes = Attributes.Companion.create();
        attributes.setButtonType(DialogStyle.ONE);
        attributes.setTitleTextRes(R.string.send_auth_email_dialog_title);
        attributes.setBodyTextRes(R.string.send_auth_email_dialog_message_1);
        attributes.setCaptionTextRes(R.string.send_auth_email_dialog_message_2);
        attributes.setPrimaryButtonTextRes(R.string.btn_ok);
        NbtDialog.Companion.newInstance(attributes).showIn(this, "email_auth");
    }

    @Override
    public void onRefreshData() {
        // Verified accounts get the click listener too, so an email change can be sent.
        binding.sendButton.setOnClickListener(sendClickListener);
    }

    @Override
    public void onDataLoaded() {
        ApiEndpoint.showSpinner(this);
        if (profileDisposable != null) {
            profileDisposable.dispose();
        }
        profileDisposable = AuthRepository.INSTANCE.tokenSignIn()
                .subscribe(this::onLoginChanged, EmailAuthActivity::ignoreError);
    }

    @Override
    public void onRefreshStart() {
        setTitleRes(R.string.email_setting);

        refreshView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_email_setting, null, false);
        View contentView = binding.getRoot();

        setContentView(contentView);

        refreshContent();

        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (sendDisposable != null) {
            sendDisposable.dispose();
        }

        if (updateDisposable != null) {
            updateDisposable.dispose();
        }

        if (profileDisposable != null) {
            profileDisposable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        onDataLoaded();
    }

    @Override
    public void logPageEnter() {
        String pageName = getPageName();
        AnalyticsHelper.trackPage(pageName, "is_auth", UserStore.INSTANCE.getEmailAuth(),
                "provider", UserStore.INSTANCE.getProvider().getStringName());
    }
}
