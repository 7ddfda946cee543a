/*
 * Builds a themed dialog from one layout that holds a title, a message, a content area and three
 * buttons (submit, cancel, center), all looked up once from the window's root view. The
 * constructor sets the layout and then calls setup, which runs findViews and then bindListeners;
 * subclasses override these two hooks, and both run before the subclass's own field initializers.
 * Each button starts with a handler that only dismisses, and the set...Listener methods replace
 * that handler. The nested Builder gathers text, gravity and DialogInterface listeners and applies
 * them in create, wrapping each listener so the dialog is dismissed before the listener learns
 * which button was pressed.
 */
package com.braroto.quatavo.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.moves.R;

import unnamed.Logger;
import unnamed.AdIdManager;

public class BaseDialog extends Dialog {

    public static final String TAG = Logger.makeTag(BaseDialog.class);

    /**
     * Holds plain settings and touches no dialog until create, so its setters can be called in any
     * order. By default the message is left-aligned, the dialog is cancelable and the cancel
     * button is shown, while title, message and all button texts start null.
     */
    public static class Builder {
        public Context context;
        public int gravity = Gravity.LEFT;
        public String title, message;
        public String negativeText, neutralText, positiveText;
        public DialogInterface.OnClickListener negativeListener, neutralListener, positiveListener;
        public boolean cancelable = true, cancelHidden = false;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Stores the inverse of the argument, so passing true clears an earlier hide request.
         */
        public Builder setCancelButton(boolean visible) {
            cancelHidden = !visible;
            return this;
        }

        public Builder hideCancelButton() {
            return setCancelButton(false);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Resolves the string at once through the builder's context, so an unknown id throws here
         * rather than in create.
         */
        public Builder setMessageRes(int resId) {
            this.message = context.getResources().getString(resId);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleRes(int resId) {
            this.title = context.getResources().getString(resId);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButtonRes(int resId, DialogInterface.OnClickListener listener) {
            this.positiveText = context.getResources().getString(resId);
            this.positiveListener = listener;
            return this;
        }

        /**
         * Makes a new dialog on every call, so one builder can produce several dialogs. Null title
         * and message go straight to the views. A button's handler is replaced only when both its
         * text and its listener are set. Text alone keeps the default dismiss-only handler, and a
         * listener without text is ignored.
         */
        public BaseDialog create() {
            BaseDialog dialog = new BaseDialog(context);
            dialog.setLargeWidth();
            dialog.setTitleText(title);
            dialog.setMessage(message);
            dialog.setMessageGravity(gravity);

            if (positiveText != null) {
                dialog.setSubmitText(positiveText);
                if (positiveListener != null) {
                    dialog.setSubmitListener(v -> onPositiveClick(dialog, v));
                }
            }

            if (negativeText != null) {
                dialog.setCancelText(negativeText);
                if (negativeListener != null) {
                    dialog.setCancelListener(v -> onNegativeClick(dialog, v));
                }
            }

            // Runs after the negative-button setup, so a hidden cancel button stays hidden even
            // when negative text was given.
            if (cancelHidden) {
                dialog.hideCancelButton();
            }

            // This is the only path that makes the center button visible.
            if (neutralText != null) {
                dialog.setCenterText(neutralText);
                dialog.showCenterButton();
                if (neutralListener != null) {
                    dialog.setCenterListener(v -> onNeutralClick(dialog, v));
                }
            }

            dialog.setCancelable(cancelable);

            return dialog;
        }

        /**
         * Dismissing comes first, and a failure there is logged and reported. The listener still
         * runs afterwards with BUTTON_POSITIVE, a constant the dialog inherits from
         * DialogInterface.
         */
        private void onPositiveClick(BaseDialog dialog, View v) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                Logger.d(TAG, "error=%s", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            positiveListener.onClick(dialog, BUTTON_POSITIVE);
        }

        /**
         * Same order as the positive path, but it reports BUTTON_NEGATIVE.
         */
        private void onNegativeClick(BaseDialog dialog, View v) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                Logger.d(TAG, "error=%s", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            negativeListener.onClick(dialog, BUTTON_NEGATIVE);
        }

        private void onNeutralClick(BaseDialog dialog, View v) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                Logger.d(TAG, "error=%s", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            neutralListener.onClick(dialog, BUTTON_NEUTRAL);
        }
    }

    public Context context;
    public Context appContext = AdIdManager.getAppContext();
    public ViewGroup contentView;
    /**
     * Set only when the constructor receives an Activity; for any other context it stays null.
     */
    public Activity activity;
    public TextView messageView;
    public Button submitButton;
    public Button cancelButton;
    public TextView centerButton;
    public TextView titleView;
    public View contentWrapper;
    public View innerWrapper;
    public View buttonsContainer;
    public View rootView;
    public TextView secondMessageView;

    /**
     * Each holds the last listener passed to its setter. They stay null while the dismiss-only
     * defaults from bindListeners are in place.
     */
    public View.OnClickListener submitListener = null;
    public View.OnClickListener cancelListener = null;
    public View.OnClickListener centerListener = null;

    public BaseDialog(Context context) {
        super(context, R.style.Theme_Dialog);
        this.context = context;

        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }

        // The decor view is fetched before setContentView and given a transparent background.
        // findViews later searches from this root, which holds the layout once setContentView has
        // run.
        rootView = this.getWindow().getDecorView().getRootView();
        rootView.setBackgroundResource(android.R.color.transparent);

        // Must come before setup, because findViews looks up ids from this layout.
        setContentView(R.layout.v7_dialog_custom);

        setup();
    }

    public void setup() {
        findViews();
        bindListeners();
    }

    /**
     * Installs the dismiss-only defaults. A later set...Listener call replaces a default rather
     * than adding to it.
     */
    public void bindListeners() {
        submitButton.setOnClickListener(v -> onSubmitClick(v));
        cancelButton.setOnClickListener(v -> onCancelClick(v));
        centerButton.setOnClickListener(v -> onCenterClick(v));
    }

    /**
     * Find views.
     */
    public void findViews() {
        contentWrapper = rootView.findViewById(R.id.wrapper_content);
        contentView = rootView.findViewById(R.id.view_content);
        innerWrapper = rootView.findViewById(R.id.wrapper_inner);

        titleView = rootView.findViewById(R.id.titleLabel);
        messageView = rootView.findViewById(R.id.messageLabel);

        submitButton = rootView.findViewById(R.id.submitButton);
        cancelButton = rootView.findViewById(R.id.cancelButton);
        centerButton = rootView.findViewById(R.id.btn_center);

        buttonsContainer = rootView.findViewById(R.id.buttons);
        secondMessageView = rootView.findViewById(R.id.second_messageLabel);
    }

    /**
     * A failure from dismiss is logged and reported instead of propagating out of the click.
     */
    private void onSubmitClick(View submitButton) {
        try {
            dismiss();
        } catch (Exception e) {
            Logger.d(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void onCancelClick(View view) {
        try {
            dismiss();
        } catch (Exception e) {
            Logger.d(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void onCenterClick(View view) {
        try {
            dismiss();
        } catch (Exception e) {
            Logger.d(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Replaces the current handler, so the given listener has to dismiss the dialog itself if that
     * is wanted.
     */
    public void setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
        cancelButton.setOnClickListener(cancelListener);
    }

    public void setCenterListener(View.OnClickListener listener) {
        centerListener = listener;
        centerButton.setOnClickListener(centerListener);
    }

    /**
     * Any exception from super.show is only logged, not reported, and the dialog then stays hidden
     * without the caller seeing an error.
     */
    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            Logger.d(TAG, "error=%s", e.getMessage());
        }
    }

    public void setSubmitListener(View.OnClickListener listener) {
        submitListener = listener;
        submitButton.setOnClickListener(submitListener);
    }

    public void shake() {
        Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
        contentWrapper.startAnimation(shake);
    }


    public static String getTag() {
        return TAG;
    }

    /**
     * Returns this same instance, typed as Dialog.
     */
    public Dialog getDialog() {
        return BaseDialog.this;
    }

    public void hideCancelButton() {
        cancelButton.setVisibility(View.GONE);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setCenterText(String text) {
        centerButton.setText(text);
    }

    /**
     * Sets only a minimum width on the content wrapper, so larger content can still widen it.
     */
    public void setLargeWidth() {
        contentWrapper.setMinimumWidth(context.getResources().getDimensionPixelSize(R.dimen.dialog_large_width));
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setMessageGravity(int gravity) {
        messageView.setGravity(gravity);
    }

    /**
     * Overrides Dialog.setTitle(int) to write into the layout's title view instead of the window
     * title.
     */
    @Override
    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setSubmitTextRes(int resId) {
        submitButton.setText(resId);
    }

    public void setSubmitText(String text) {
        submitButton.setText(text);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void showCenterButton() {
        centerButton.setVisibility(View.VISIBLE);
    }
}
