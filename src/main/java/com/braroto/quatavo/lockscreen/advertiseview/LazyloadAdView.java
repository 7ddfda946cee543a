package com.braroto.quatavo.lockscreen.advertiseview;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braroto.moves.R;
import com.braroto.quatavo.ads.model.Ad;
import com.braroto.quatavo.lockscreen.LockScreenActivity;

/**
 * A slide whose content comes later: a placeholder layer and a pending (loading) view stand in until the
 * subclass's content (setContentView) has loaded. Used as is for ads that have nothing to show yet.
 */
public class LazyloadAdView extends AdView {
    public ViewGroup contentFrame;
    public View lazyLoadLayer;
    public View pendingView;

    public LazyloadAdView(Context context) {
        super(context);
        init();
    }

    public LazyloadAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_lazyload_ad, this, true);
        contentFrame = findViewById(R.id.lazyload_content);
        lazyLoadLayer = findViewById(R.id.lazyload_layer);
        pendingView = findViewById(R.id.lazyload_pending);
    }

    public void setContentView(int layoutId) {
        contentFrame.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, contentFrame, true);
    }

    public void setContentView(View view) {
        contentFrame.removeAllViews();
        contentFrame.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setAd(Ad ad) {
        super.setAd(ad);
        showPendingView();
        setLazyLoadVisibility(VISIBLE);
    }

    /** The loading view, shown until the content arrives (and again when it fails). */
    public void showPendingView() {
        pendingView.setVisibility(VISIBLE);
    }

    /** Only the placeholder: nothing is loading any more. */
    public void showPlaceHolder() {
        setLazyLoadVisibility(VISIBLE);
        pendingView.setVisibility(INVISIBLE);
    }

    public void setLazyLoadVisibility(int visibility) {
        lazyLoadLayer.setVisibility(visibility);
    }

    /** The lock screen that shows this slide, if any. */
    public LockScreenActivity getLockScreenActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof LockScreenActivity) {
                return (LockScreenActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return LockScreenActivity.getInstance();
    }
}
