/*
 * Shows a dialog built from intent extras and finishes the activity once that dialog ends. The ok
 * button runs an action picked by the integer extra popup_type. Type 2 launches the given package
 * and action. Type 1 turns the cash button and the ad-id feature back on and clears their
 * suspension state. Any other type does nothing before closing. Cancel and any dismissal only
 * finish the activity.
 */
package com.braroto.quatavo.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.braroto.quatavo.ui.widget.BaseDialog;

import unnamed.AdIdManager;
import unnamed.AnalyticsHelper;
import unnamed.AppLauncher;
import unnamed.AppPrefs;
import unnamed.Logger2;

public class PopupActivity extends AppCompatActivity {

    public static final String TAG = Logger2.makeTag(PopupActivity.class);

    public String executePackageName;
    public String executeAction;
    public int popupType;

    public BaseDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        showPopup();
    }

    @Override
    public void onDestroy() {

        // Closes the dialog before the activity is destroyed so its window is not left attached to
        // a finished activity.
        if (dialog != null) {
            dialog.dismiss();
        }

        super.onDestroy();
    }

    public final void showPopup() {

        Intent intent = getIntent();

        String title = intent.getStringExtra("title");
        String description = intent.getStringExtra("description");
        String okText = intent.getStringExtra("ok_text");
        String cancelText = intent.getStringExtra("cancel_text");

        executePackageName = intent.getStringExtra("execute_package_name");
        executeAction = intent.getStringExtra("execute_action");
        // Defaults to 0 when the extra is absent, which matches no case in executePopupAction, so
        // ok then just closes.
        popupType = intent.getIntExtra("popup_type", 0);

        dialog = new BaseDialog.Builder(this)
                .setTitle(title)
                .setMessage(description)
                .setPositiveButton(okText, this::onOkClicked)
                .setNegativeButton(cancelText, this::onCancelClicked)
                .create();

        dialog.show();

        // The listener is set on the underlying dialog after show(), and every dismissal route
        // ends in finish().
        dialog.getDialog().setOnDismissListener(this::onDismissed);
    }

    private void onOkClicked(DialogInterface i, int which) {

        executePopupAction();
    }

    private void onCancelClicked(DialogInterface i, int which) {

        closePopup();
    }

    private void onDismissed(DialogInterface dialog) {

        closePopup();
    }

    public final void executePopupAction() {

        try {

            switch (popupType) {

                // launch the requested app
                case 2:
                    AppLauncher.launch(this, executePackageName, executeAction);
                    break;

                // reactivate and clear any suspension
                case 1:
                    AppPrefs.setCashButtonEnabled(true);

                    // Each suspension is cleared in both of its forms: the timed one by resetting
                    // its time to 0, and the until-reboot one by its flag.
                    AppPrefs.setSuspendLockscreenUntil(0L);
                    AppPrefs.setSuspendLockscreenUntilReboot(false);

                    AdIdManager.setEnabled(true);
                    AdIdManager.setSuspendUntil(0L);
                    AdIdManager.setSuspendUntilReboot(false);

                    // All AdIdManager values are set first and then saved in one call.
                    AdIdManager.save();

                    AnalyticsHelper.trackEvent("active_convert", "tracking");
                    break;
            }

        } catch (Exception e) {

            // A failed launch or settings change is only logged, and the popup still closes below.
            Logger2.log(TAG, "error=%s", e.getMessage());
        }

        closePopup();
    }

    public void closePopup() {

        finish();
    }
}
