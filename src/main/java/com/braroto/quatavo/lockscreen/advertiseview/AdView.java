package com.braroto.quatavo.lockscreen.advertiseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.braroto.quatavo.ads.model.Ad;

/**
 * A lock screen slide showing one ad. The lock screen drives it (setAd, onShown when it becomes the current
 * slide, onResume/onPause/onStop) and hears back through OnAdvertisementViewListener.
 */
public abstract class AdView extends FrameLayout {

    /** What the lock screen lays over this slide. */
    public enum OverlayIndicator {
        NONE,
        MULTI_CONTENT_INDICATOR
    }

    /** The lock screen's side of a slide. */
    public interface OnAdvertisementViewListener {
        /** The ad was seen; fullMode when the user asked for it (a click) rather than it simply showing. */
        void onAdImpression(Ad ad, boolean fullMode);

        void onVideoResume(Ad ad);

        void onStopAd(Ad ad);
    }

    public Ad ad;
    public OnAdvertisementViewListener listener;
    /** The part of the slide that takes the ad's click (the whole slide when null). */
    public View contentView;
    /** The context the slide was made with (the lock screen). */
    public final Context context;

    public AdView(Context context) {
        super(context);
        this.context = context;
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setOnAdvertisementViewListener(OnAdvertisementViewListener listener) {
        this.listener = listener;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    public Ad getAd() {
        return ad;
    }

    public OverlayIndicator getOverlayIndicator() {
        return OverlayIndicator.NONE;
    }

    /** Starts what the slide plays (animations, renderers, progress). */
    public void start() {
    }

    /** Pauses it; start resumes. */
    public void pause() {
    }

    /** Stops it for good (the slide left or the lock screen went away). */
    public void stop() {
    }

    /** The slide became the current one: it starts and counts as seen. */
    public void onShown() {
        start();
        if (listener != null && ad != null) {
            listener.onAdImpression(ad, false);
        }
    }

    public void onResume() {
        start();
    }

    public void onPause() {
        pause();
    }

    public void onStop() {
        stop();
    }
}
