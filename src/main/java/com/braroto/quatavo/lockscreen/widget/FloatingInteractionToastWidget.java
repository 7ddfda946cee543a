/*
 * A non-interactive lock-screen toast that inflates its layout into itself and shows a title and a
 * reward count, hiding the count when the reward is not positive.
 */
package com.braroto.quatavo.lockscreen.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braroto.quatavo.lockscreen.LockScreenActivity;
import com.braroto.lockscreen.ui.NbtLockScreenWidget;
import com.braroto.moves.R;

import java.util.Locale;

public class FloatingInteractionToastWidget extends NbtLockScreenWidget {

	public TextView rewardTextView;
	public TextView titleTextView;
	
	public FloatingInteractionToastWidget(Context context, LockScreenActivity lockScreenActivity) {
		super(context, lockScreenActivity);
		
		View.inflate(context, R.layout.view_lock_screen_boost_up_floating_toast, this);
		
		// Must run after inflate, because findViewById searches the children that inflate just
		// added.
		bindViews();
	}

	public void bindViews() {
		findViews();
		setupExtras();
	}
	
	public void findViews() {
		rewardTextView = findViewById(R.id.reward_text_view);
		titleTextView = findViewById(R.id.title_text_view);
	}

	public void setupExtras() {
		
	}

	public void setReward(int reward) {
		rewardTextView.setVisibility(reward > 0 ? View.VISIBLE : View.GONE);
		// The text is set even when the label is hidden, using the default locale's digits.
		rewardTextView.setText(String.format(Locale.getDefault(), "%d", reward));
	}
	
	public void setTitle(String title) {
		titleTextView.setText(title);
	}

	@Override
	public boolean isInteractive() {
		return false;
	}
}
