/*
 * A button that, on each click, sends a tracking request to trackingUri and then hands actionUri
 * to ActionHelper. The click listener is installed in the three-argument constructor, which the
 * other constructors chain to, so every instance has it from creation. render only reports
 * completion at once, and the Renderable listener setters do nothing, so outside code cannot hook
 * clicks through that interface.
 */
package com.braroto.renderer.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import unnamed.ActionHelper;
import unnamed.AdApiContract;
import unnamed.AdIdManager;
import unnamed.Logger2;

public class RenderedButton extends AppCompatButton implements Renderable {
    public static final String LOG_TAG = Logger2.getTag(RenderedButton.class);

    /**
     * Either value may stay null: a null trackingUri skips the request, and a null actionUri skips
     * the action.
     */
    public Uri trackingUri, actionUri;

    public final void requestTracking() {
        if (trackingUri == null) return;
        // The fetch result is only logged at debug level; neither success nor failure changes the
        // button or holds back the action.
        AdIdManager.getInstance().getApi().fetchUrl(getContext(), trackingUri.toString(), new AdApiContract.AdCallback<String>() {
            @Override
            public void onFailure() {
                Logger2.debug(LOG_TAG, "error from: %s", trackingUri);
            }

            @Override
            public void onSuccess(String response) {
                Logger2.debug(LOG_TAG, "response=%s", response);
            }
        });
    }

    public RenderedButton(Context context) {
        this(context, null);
    }

    public RenderedButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RenderedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClickListener();
    }

    @Override
    public void render(@Nullable RenderCallback callback) {
        if (callback != null)
            callback.onComplete(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void start() {
    }

    @Override
    public void setClickListener(ClickListener clickListener) {}

    public OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tracking is requested before the action runs, and it is requested even when there is
            // no action.
            requestTracking();
            if (actionUri != null) {
                ActionHelper.handleActionUri(RenderedButton.this, actionUri);
            }
        }
    };

    @Override
    public void setActionCompleteListener(ActionCompleteListener listener) {}

    public final void initClickListener() {
        setOnClickListener(clickListener);
    }

    @Override
    public void stop() {
    }

    public Uri getActionUri() {
        return actionUri;
    }

    public void setActionUri(Uri uri) {
        this.actionUri = uri;
    }

    public Uri getTrackingUri() {
        return trackingUri;
    }

    public void setTrackingUri(Uri uri) {
        this.trackingUri = uri;
    }
}
