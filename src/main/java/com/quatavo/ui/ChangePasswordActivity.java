/*
 * Lets the user change their password: three inputs are validated on submit, and only when every
 * check passes is a change request sent with the stored nickname and the old and new passwords.
 * Success clears the fields and shows a dialog whose dismissal closes the screen; a server error
 * reaches the activity's handler as message -3. The single in-flight request is held in
 * disposable, replaced on each attempt and disposed in onDestroy.
 */
package com.quatavo.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.quatavo.service.AbstractNetworkReceiver;
import com.braroto.common.util.dialog.Attributes;
import com.braroto.common.util.dialog.NbtDialog;
import com.braroto.common.widget.InputForm;
import com.braroto.moves.R;
import com.braroto.network.RetrofitException;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import unnamed.UserStore;
import unnamed.DialogStyle;
import unnamed.ErrorResponse;
import unnamed.Logger2;
import unnamed.AuthRepository;
import unnamed.AnalyticsHelper;
import unnamed.TextUtil;
import com.braroto.auth.util.PasswordInvalidator;
import unnamed.AppPrefs;

public class ChangePasswordActivity extends BaseActivity {

    public InputForm newPasswordForm;
    public InputForm oldPasswordForm;
    public InputForm confirmPasswordForm;
    public Button submitButton;

    public Disposable disposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v7_activity_change_password);
        refreshContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onRefreshStart() {
        setTitleRes(R.string.tle_change_password);
        oldPasswordForm = (InputForm) rootView.findViewById(R.id.txt_current_password);
        // The same password input filters are applied to all three forms.
        oldPasswordForm.setFilters(TextUtil.getPasswordFilters());
        newPasswordForm = (InputForm) rootView.findViewById(R.id.txt_new_password);
        newPasswordForm.setFilters(TextUtil.getPasswordFilters());
        confirmPasswordForm = (InputForm) rootView.findViewById(R.id.txt_new_password_confirm);
        confirmPasswordForm.setFilters(TextUtil.getPasswordFilters());
        submitButton = (Button) rootView.findViewById(R.id.btn_submit);
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        // submitButton is assigned in onRefreshStart, so this must run after that assignment.
        submitButton.setOnClickListener(this::onSubmitClicked);
    }

    public final void clearErrors() {
        oldPasswordForm.setError(false);
        newPasswordForm.setError(false);
        confirmPasswordForm.setError(false);
    }

    public void clearFields() {
        oldPasswordForm.setText(null);
        newPasswordForm.setText(null);
        confirmPasswordForm.setText(null);
    }

    /**
     * Attempt change of user data
     **/
    public void attemptChange() {
        // When a system proxy or a connected VPN is found, the attempt ends silently, with no
        // error shown and no request sent.
        if (AbstractNetworkReceiver.hasSystemProxy(this) || AbstractNetworkReceiver.hasVpnConnected(this)) {
            return;
        }
        AppPrefs.getUser();
        // Store values at the time of the change attempt.
        String oldPassword = oldPasswordForm.getText();
        String newPassword = newPasswordForm.getText();
        String confirmPassword = confirmPasswordForm.getText();
        boolean passwordError = false;
        // Clearing first stops errors from an earlier attempt lingering once the inputs become
        // valid.
        clearErrors();

        // Check for a valid password.
        if (oldPassword.length() == 0) {
            oldPasswordForm.setErrorMessage(true, getString(R.string.change_password_err_input_empty_current_password));
            // Validation continues after this, so new-password errors can appear in the same pass
            // as the empty current password.
            passwordError = true;
        }

        // Validate new password
        PasswordInvalidator.Result result = PasswordInvalidator.INSTANCE.validate(newPassword, confirmPassword);
        if (result != PasswordInvalidator.Result.VALID) {
            // A non-VALID result marks the new-password form and shows the result's message under
            // the confirmation form.
            showPasswordError(result.getMessageRes());
            passwordError = true;
        }

        if (passwordError) {
            return;
        }

        try {
            if (disposable != null) {
                disposable.dispose();
            }
            // The previous subscription is disposed above; the latest is kept for disposal in onDestroy.
            disposable = AuthRepository.INSTANCE
                    .changePassword(UserStore.INSTANCE.getNickname(), oldPassword, newPassword)
                    .subscribe(
                            this::onChangeSuccess,
                            this::onChangeError
                    );
        } catch (Exception e) {
            // Failures to start the request are ignored
        }
    }

    public final void showPasswordError(int errorResId) {
        newPasswordForm.setError(true);
        confirmPasswordForm.setErrorMessage(true, getString(errorResId));
    }

    private void onChangeSuccess(Unit data) throws Exception {
        clearFields();
        showSuccessDialog();
    }

    private void onChangeError(Throwable e) throws Exception {
        Logger2.d(TAG, "error=%s", e.getMessage());
        try {
            // Only a RetrofitException is passed on to the handler; any other error is logged and
            // nothing else happens.
            if (e instanceof RetrofitException) {
                ErrorResponse errorResponse = ((RetrofitException) e).getErrorBodyAs(ErrorResponse.class);
                // The error body may be absent, leaving errorMessage null; message -3 is sent
                // either way.
                String errorMessage = errorResponse == null ? null : errorResponse.getMessage();
                Message msg = handler.obtainMessage(-3, errorMessage);
                handler.sendMessage(msg);
            }
        } catch (Throwable t) {
            Logger2.d(TAG, "error=%s", e.getMessage());
            if (handler != null) {
                Message msg = handler.obtainMessage(-3);
                handler.sendMessage(msg);
            }
        }
    }

    public void showSuccessDialog() {
        try {
            Attributes attributes = Attributes.Companion.create();
            attributes.setButtonType(DialogStyle.ONE);
            attributes.setTitleTextRes(R.string.change_password_dlg_success);
            attributes.setBodyTextRes(R.string.change_password_msg_success_result);
            attributes.setPrimaryButtonTextRes(R.string.btn_ok);

            NbtDialog dialog = NbtDialog.Companion.newInstance(attributes);
            // Dismissing the dialog finishes the activity through closeActivity.
            dialog.setDismissAction(this::closeActivity);
            dialog.showIn(this, "success");
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
        }
    }

    /**
     * Declared to return Unit so the method reference fits the dialog's Kotlin callback type.
     */
    private Unit closeActivity() {
        finish();
        return null;
    }

    private void onSubmitClicked(View view) {
        AnalyticsHelper.trackEvent("btn_submit", pageName);
        attemptChange();
    }
}
