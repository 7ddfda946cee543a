/*
 * Video ad that launches YouTubeVideoAdActivity, passing itself and a play count read from the API
 * response. It opts out of tracking and uses the video lock-screen action string.
 */
package com.braroto.quatavo.ads.model;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.braroto.quatavo.lockscreen.video.YouTubeVideoAdActivity;
import com.braroto.moves.R;

import unnamed.AdIdManager;
import unnamed.ApiResult;
import unnamed.EventKey;
import unnamed.Logger2;

public class CostPerClickToPlayVideoAd extends Ad {
    public static final String logTag = Logger2.makeTag(Ad.class);

    @Override
    public Intent createIntent(@NonNull Context context, ApiResult<Object> response) {
        // Stays -1 when the response has no JSON, lacks video_viewcount, or reading it throws, as
        // with a null response.
        int playCount = -1;

        try {
            if (response.getJson() != null) {
                playCount = response.getJson().optInt("video_viewcount", -1);
            }
        } catch (Exception e) {
            Logger2.d(logTag, "## LockScreen >> error=%s", e.getMessage());
        }

        // Built whatever the ad type or installed packages, so this method never returns null.
        final Intent intent = new Intent(context, YouTubeVideoAdActivity.class);
        intent.putExtra("ad_object", this);
        intent.putExtra("play_count", playCount);

        return intent;
    }

    @Override
    public boolean needsTracking() {
        return false;
    }

    @Override
    public EventKey getInfo() {
        return EventKey.CPI_TO_PLAY_VIDEO;
    }

    @Override
    public String getDefaultUrl() {
        return AdIdManager.getService().resolveUrl(uri);
    }

    @Override
    public int getLockScreenActionRes() {
        return R.string.lock_screen_action_for_video;
    }

    @Override
    public boolean isVisibleInList() {
        return true;
    }
}
