// Stand-in for the adknowva ad SDK (com.adknowva.adlib; not served): a banner placement that never fills.
package com.adknowva.adlib;

import android.content.Context;

public class BannerAdView extends AdView {
    private ANClickThroughAction clickThroughAction = ANClickThroughAction.OPEN_SDK_BROWSER;
    private boolean shouldServePSAs;
    private boolean resizeAdToFitContainer;
    private int adWidth;
    private int adHeight;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setShouldServePSAs(boolean shouldServePSAs) {
        this.shouldServePSAs = shouldServePSAs;
    }

    public ANClickThroughAction getClickThroughAction() {
        return clickThroughAction;
    }

    public void setClickThroughAction(ANClickThroughAction clickThroughAction) {
        this.clickThroughAction = clickThroughAction;
    }

    /**
     * The size is only stored: no request is sent here, whereas the SDK asks its server for an ad
     * of this size.
     */
    public void setAdSize(int width, int height) {
        this.adWidth = width;
        this.adHeight = height;
    }

    public void setResizeAdToFitContainer(boolean resizeAdToFitContainer) {
        this.resizeAdToFitContainer = resizeAdToFitContainer;
    }
}
