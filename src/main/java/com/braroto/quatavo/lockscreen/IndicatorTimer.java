/*
 * A single-run 600 ms countdown whose finish cancels the page-dot toast of its
 * IndicatorPageListener. onTick is left empty, so only the end of the countdown matters.
 */
package com.braroto.quatavo.lockscreen;

import android.os.CountDownTimer;

public class IndicatorTimer extends CountDownTimer {
    public final IndicatorPageListener pageListener;

    /**
     *
     * @param pageListener IndicatorPageListener
     * @param millisInFuture {@code 600}
     * @param countDownInterval {@code 600}
     */
    public IndicatorTimer(IndicatorPageListener pageListener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

        this.pageListener = pageListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Reaches the listener through its static hook, which calls cancelToast.
        IndicatorPageListener.onToastTimeout(pageListener);
    }
}
