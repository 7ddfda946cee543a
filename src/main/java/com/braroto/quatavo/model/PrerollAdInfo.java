package com.braroto.quatavo.model;

import org.json.JSONObject;

/** A YouTube ad played before a video content: its reward and how long it must be watched. */
public class PrerollAdInfo {
    private int id;
    private String youtubeId;
    private String landingUrl;
    private String message;
    private int rewardAmount;
    /** Seconds of watching that earn the reward. */
    private int rewardTime;
    /** Seconds after which the ad can be skipped (0: not skippable). */
    private int skipTime;

    /** One entry of the preroll list ("body" of the preroll details answer), or null without an id. */
    public static PrerollAdInfo fromJson(JSONObject json) {
        if (json == null || !json.has("id")) {
            return null;
        }
        PrerollAdInfo info = new PrerollAdInfo();
        info.id = json.optInt("id");
        info.youtubeId = json.optString("youtube_id", null);
        info.landingUrl = json.optString("landing_url", null);
        info.message = json.optString("message", null);
        info.rewardAmount = json.optInt("reward_amount");
        info.rewardTime = json.optInt("reward_time");
        info.skipTime = json.optInt("skip_time");
        return info;
    }

    public int getId() {
        return id;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public String getMessage() {
        return message;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public int getRewardTime() {
        return rewardTime;
    }

    public int getSkipTime() {
        return skipTime;
    }
}
