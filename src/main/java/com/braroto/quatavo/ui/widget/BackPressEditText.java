package com.braroto.quatavo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class BackPressEditText extends AppCompatEditText {

	public BackPressEditText(Context context) {
		super(context);
	}

	public BackPressEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BackPressEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// onKeyPreIme sees the back key before the keyboard consumes it, so the listener fires
		// while the keyboard is open. It fires once, on key up.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			if (backPressListener != null) {
				backPressListener.onBackPressed();
			}
		}

		// The event still goes to super, so the keyboard still closes.
		return super.onKeyPreIme(keyCode, event);
	}

	public OnBackPressListener backPressListener;

	public void setOnBackPressListener(OnBackPressListener listener) {
		this.backPressListener = listener;
	}

	public interface OnBackPressListener {

		void onBackPressed();
	}
}
