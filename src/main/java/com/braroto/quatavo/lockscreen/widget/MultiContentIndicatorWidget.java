/*
 * A full-size, non-interactive lock-screen overlay whose indicator image bobs down by
 * indicatorOffset and back in a loop while the widget is shown. show and hide switch the alpha and
 * the running flag. The loop restarts itself from the AnimatorSet's end listener for as long as
 * running stays true, so hide only has to clear the flag and cancel. The widget starts hidden.
 */
package com.braroto.quatavo.lockscreen.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroto.quatavo.lockscreen.LockScreenActivity;
import com.braroto.lockscreen.ui.NbtLockScreenWidget;
import com.braroto.moves.R;

import unnamed.DimenUtils;
import unnamed.Logger2;

public class MultiContentIndicatorWidget extends NbtLockScreenWidget {

	public final static String TAG = Logger2.tagOf(MultiContentIndicatorWidget.class);

	public ViewGroup root;
	public FrameLayout wrapper;
	public ImageView indicatorImage;
	public TextView tooltipLabel;

	/**
	 * 3dp is converted to pixels once, when the class loads.
	 */
	public final static float indicatorOffset = DimenUtils.toPixels("3dp");

	public boolean running;

	public MultiContentIndicatorWidget(Context context, LockScreenActivity lockScreenActivity) {
		super(context, lockScreenActivity);

		root = (ViewGroup) View.inflate(context, R.layout.view_multi_content_indicator, this);
		wrapper = (FrameLayout) root.findViewById(R.id.wrapper);
		indicatorImage = (ImageView) root.findViewById(R.id.img_indicator);
		tooltipLabel = (TextView) root.findViewById(R.id.lbl_tooltip);

		setupViews();
	}

	@Override
	public boolean isInteractive() {
		return false;
	}

	public final void setupViews() {
		initLayout();
		setupOptional();
	}

	public final void initLayout() {
		setWidgetParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Hiding during construction also builds the animator lazily through getAnimator.
		hide();
	}

	public final void setupOptional() {
	}

	public AnimatorSet animatorSet;

	private AnimatorSet getAnimator() {
		if (animatorSet == null) {
			float y = indicatorImage.getY();
			// The animation targets translationY, which is measured from the laid-out position, so
			// animating back to 0 returns the image to rest. One cycle is 500 ms down plus 400 ms
			// up, 900 ms in all.
			ObjectAnimator downAnimator = ObjectAnimator.ofFloat(indicatorImage, FrameLayout.TRANSLATION_Y, indicatorOffset);
			downAnimator.setDuration(500);
			ObjectAnimator upAnimator = ObjectAnimator.ofFloat(indicatorImage, FrameLayout.TRANSLATION_Y, 0);
			upAnimator.setDuration(400);
			animatorSet = new AnimatorSet();

			animatorSet.playSequentially(downAnimator, upAnimator);
			animatorSet.setTarget(indicatorImage);
			animatorSet.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {

				}

				@Override
				public void onAnimationEnd(Animator animation) {
					// cancel also triggers onAnimationEnd. hide clears running before calling
					// cancel, so this callback does not restart the loop.
					if (running)
						animatorSet.start();
				}

				@Override
				public void onAnimationCancel(Animator animation) {

				}

				@Override
				public void onAnimationRepeat(Animator animation) {

				}
			});
		}
		return animatorSet;
	}

	public void setText(String message){
		tooltipLabel.setText(message);
	}

	/*Widget's API methods*/
	public void hide() {
		try {
			setAlpha(0.0f);
			running = false;
			getAnimator().cancel();
		} catch (Exception e) {
			Logger2.error(TAG, "error=%s", e.getMessage());
		}
	}

	public void show() {
		try {
			setAlpha(1.0f);
			// The guard keeps repeated show calls from restarting the loop in the middle of a
			// cycle.
			if (!running) {
				running = true;
				getAnimator().start();
			}
		} catch (Exception e) {
			Logger2.error(TAG, "error=%s", e.getMessage());
		}
	}
}
