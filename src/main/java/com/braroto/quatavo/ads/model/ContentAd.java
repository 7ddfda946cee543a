/*
 * Content ad that branches on whether it is the type-27 video kind. Type 27 opens
 * YouTubeVideoContentActivity with this ad attached, and any other type opens its resolved uri as
 * a landing page on the lock screen. getInfo follows the same split for event reporting, and
 * tracking and list visibility are both on.
 */
package com.braroto.quatavo.ads.model;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.braroto.quatavo.lockscreen.LockScreenActivity;
import com.braroto.quatavo.lockscreen.video.YouTubeVideoContentActivity;

import unnamed.AdIdManager;
import unnamed.AdLaunchHelper;
import unnamed.ApiResult;
import unnamed.EventKey;
import unnamed.Logger2;

public class ContentAd extends Ad {
    public void showOnLockScreen(@NonNull LockScreenActivity activity, ApiResult<Object> apiResult) {
        // The action is marked as started before either branch, so it is recorded even when no
        // intent can be built.
        markActionStarted(activity);
        if (isAdType27()) {
            final Intent intent = createIntent(activity, apiResult);
            if (intent != null) {
                activity.startActivity(intent);
            } else {
                AdLaunchHelper.onIntentUnavailable();
            }
        } else {
            activity.openLandingPage(getDefaultUrl());
        }
    }

    @Override
    public EventKey getInfo() {
        if (isAdType27()) {
            return EventKey.VIDEO_CONTENT;
        } else {
            return EventKey.CONTENT;
        }
    }

    @Override
    public Intent createIntent(Context context, ApiResult<Object> apiResult) {
        boolean isAdType27 = isAdType27();
        // Stays null for non-27 types and when building the intent throws. showOnLockScreen then
        // calls AdLaunchHelper.onIntentUnavailable.
        Intent i = null;
        if (isAdType27) {
            try {
                i = new Intent(context, YouTubeVideoContentActivity.class);
                i.putExtra("ad_object", this);
                i.putExtra("extra_from","lock_screen_view");
            } catch (Exception e) {
                Logger2.d("TAG", "error=%s", e.getMessage());
            }
        }
        return i;
    }

    @Override
    public boolean needsTracking() {
        return true;
    }

    @Override
    public String getDefaultUrl() {
        return AdIdManager.getService().resolveUrl(uri);
    }

    @Override
    public boolean isVisibleInList() {
        return true;
    }
}
