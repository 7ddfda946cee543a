package com.quatavo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal bar of the ticket coupon's cash-out dashboard: how much of the coupon's price has
 * been cashed out.
 */
public class CashOutProgressBar extends ProgressBar {

    public CashOutProgressBar(Context context) {
        this(context, null);
    }

    public CashOutProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setMaxValue(int maxValue) {
        setMax(maxValue);
    }
}
