/*
 * A CoordinatorLayout behaviour that slides its footer down out of view and back up in response to
 * vertical nested scrolling. Each pre-scroll adds dy to a running total, and the total resets when
 * the scroll direction flips. Fixed thresholds on that total start either the hide or the show
 * animation. The hiding and showing flags keep the same animation from being started twice. A
 * cancelled animation starts the opposite one unless that one is already running.
 */
package com.braroto.quatavo.lockscreen.ui;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.braroto.moves.R;

public class QuickReturnFooterBehavior extends CoordinatorLayout.Behavior<View> {

    public LinearLayout bottomMenu;
    public int totalDy;
    public boolean hiding, showing;
    public static final Interpolator INTERPOLATOR = new LinearOutSlowInInterpolator();

    public QuickReturnFooterBehavior() {
        super();
    }

    public QuickReturnFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract static class Callback2 {

    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Only a bare vertical axis is accepted; a mask holding both axes fails this equality
        // check.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        // The menu is looked up inside the footer again on every pre-scroll event.
        bottomMenu = child.findViewById(R.id.bottom_menu);

        // A sign change between dy and the total counts as a reversal, e.g. total 40 then dy -5
        // resets the total to 0, which then becomes -5. Cancelling fires the running listener's
        // onAnimationCancel, which starts the opposite animation.
        boolean directionChange = dy > 0 && totalDy < 0 || dy < 0 && totalDy > 0;
        if (directionChange) {
            child.animate().cancel();
            totalDy = 0;
        }

        totalDy += dy;

        // Hiding needs more travel than the footer's height, e.g. height 120 with steps of 50
        // gives totals 50, 100, 150, hiding on the third. Showing needs any negative total.
        boolean shouldHide = totalDy > child.getHeight();
        boolean shouldShow = totalDy < 0;

        // Hide checks the footer's visibility, but show checks the menu's. The menu only becomes
        // INVISIBLE when a hide finishes, so show fires only after a completed hide.
        if (shouldHide && child.getVisibility() != View.INVISIBLE && !hiding) {
            hideFooter(child, bottomMenu);
        } else if (shouldShow && bottomMenu.getVisibility() == View.INVISIBLE && !showing) {
            showFooter(child, bottomMenu);
        }
    }

    public final void hideFooter(final View footer, final View menu) {
        hiding = true;
        // The slide distance is the menu's height, not the footer's.
        ViewPropertyAnimator animator = footer.animate()
                .translationY(menu.getHeight())
                .setInterpolator(INTERPOLATOR)
                .setDuration(300L);

        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                hiding = false;
                menu.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                hiding = false;
                // A cancelled hide turns into a show, unless a show is already running.
                if (!showing) showFooter(footer, menu);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.start();
    }

    public final void showFooter(final View footer, final View menu) {
        showing = true;
        ViewPropertyAnimator animator = footer.animate()
                .translationY(0)
                .setInterpolator(INTERPOLATOR)
                .setDuration(300L);

        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The menu becomes visible as soon as the slide back up starts, so it is seen
                // while the footer moves.
                menu.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showing = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                showing = false;
                if (!hiding) hideFooter(footer, menu);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.start();
    }
}
