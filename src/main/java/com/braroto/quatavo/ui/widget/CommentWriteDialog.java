/*
 * Shows a translucent, dimmed dialog for typing a comment, opening the keyboard and keeping a live
 * character count. onCreate inflates the layout before setUp finds the views and binds listeners,
 * so setComment, getComment and setSaveClickListener work only once the dialog has been created. A
 * background tap, or back pressed in the edit field, hides the keyboard and then cancels; saving
 * is left to the listener the caller supplies.
 */
package com.braroto.quatavo.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.moves.R;

import unnamed.Logger2;
import unnamed.WindowUtil;

public class CommentWriteDialog extends Dialog {
	public static final String TAG = Logger2.makeTag(CommentWriteDialog.class);

	public View dialogBackground;
	public BackPressEditText editText;
	public View saveButton;
	public TextView lengthLabel;

	public CommentWriteDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fresh LayoutParams replaces the window's attributes as a whole, so everything but the
		// dim flag and amount starts from defaults before the later WindowUtil call.
		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.8f;
		getWindow().setAttributes(lpWindow);
		setContentView(R.layout.dialog_view_content_video_comment_write);

		WindowUtil.setUpWindow(getContext(), getWindow());
		setUp();
	}

	public final void setUp() {
		findViews();
		bindListeners();
	}

	public final void bindListeners() {
		dialogBackground.setOnClickListener(v -> onCancelClick(v));

		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs on every edit, including the setText in setComment, so the label shows the
				// current length followed by a slash, e.g. "12/" for twelve characters.
				lengthLabel.setText(s.length() + "/");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		editText.setOnBackPressListener(() -> {
			cancelFromBack();
		});
	}

	public final void findViews() {
		dialogBackground = findViewById(R.id.lbl_comment_write_dialog_bg);
		editText = (BackPressEditText) findViewById(R.id.lbl_comment_edit);
		editText.requestFocus();
		toggleKeyboard(true);

		saveButton = findViewById(R.id.lbl_save_comment);
		lengthLabel = (TextView) findViewById(R.id.lbl_comment_lenth);
	}

	public void setComment(String comment) {
		editText.setText(comment);
		// Puts the caret after the last character, e.g. at 5 for "hello", so typing continues the
		// given text.
		editText.setSelection(editText.getText().length());
	}

	public String getComment() {
		return editText.getText().toString();
	}

	public void setSaveClickListener(View.OnClickListener saveClickHandler) {
		saveButton.setOnClickListener(saveClickHandler);
	}

	private void onCancelClick(View v) {
		toggleKeyboard(false);
		try {
			cancel();
		} catch (Exception e) {
			Logger2.d(TAG, "error=%s", e.getMessage());
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

	private void cancelFromBack() {
		toggleKeyboard(false);
		try {
			cancel();
		} catch (Exception e) {
			Logger2.d(TAG, "error=%s", e.getMessage());
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

	public void toggleKeyboard(boolean show) {
		// toggleSoftInput flips the keyboard's state, so calling this with true while the keyboard
		// is already up may hide it; the other branch hides any keyboard tied to this dialog's
		// window token.
		if (show) {
		  ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
		} else {
			((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		}		
	}
}
