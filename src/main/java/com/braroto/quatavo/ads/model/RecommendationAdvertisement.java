/*
 * Parcelable recommendation record with display texts, URLs and counters. Its priority defaults to
 * 10 and enabled to false.
 */
package com.braroto.quatavo.ads.model;

import com.braroto.quatavo.model.GlobalParcelable;

import unnamed.Logger2;

public class RecommendationAdvertisement extends GlobalParcelable implements Comparable<RecommendationAdvertisement> {
    public static final String logTag = Logger2.makeTag(RecommendationAdvertisement.class);

    public String title = "";
    public String subtitle = "";
    public int viewCount = 0;
    public int clickCount = 0;
    public int impressionCount = 0;
    public String imageUrl = "";
    public String linkUrl = "";
    public String iconUrl = "";
    public String description = "";

    public int priority = 10;
    public boolean enabled = false;

    public int getPriority() {
        return this.priority;
    }

    @Override
    public int compareTo(RecommendationAdvertisement recommendation) {
        if(recommendation.getPriority() > this.getPriority()) {
            return 1;
        }
        if(recommendation.getPriority() < this.getPriority()) {
            return -1;
        }
        return 0;
    }
}
