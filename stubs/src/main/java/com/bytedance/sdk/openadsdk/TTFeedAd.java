// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): a loaded native feed ad (never delivered here).
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTFeedAd {
    String getTitle();

    String getDescription();

    String getButtonText();

    View getAdView();
}
