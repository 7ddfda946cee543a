/*
 * Handles only the reward-notification broadcast, and only while a user ID exists. For the given
 * package it first looks up the ad, then removes every ad of that package's current campaign. When
 * the reward is positive it credits it through AdIdManager and saves a completion summary of the
 * ad. Each stage has its own try/catch, so one failure does not stop the next stage.
 */
package com.braroto.quatavo.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.braroto.quatavo.ads.model.Ad;

import unnamed.AdIdManager;
import unnamed.AdManager;
import unnamed.Logger2;

public class ScreenReceiver extends BroadcastReceiver {
	public static final String TAG = Logger2.makeTag(ScreenReceiver.class);

	public ScreenReceiver() {

	}

	@Override
	public void onReceive(Context context, Intent intent) {
        // Other actions are ignored.
        if (intent.getAction().equals("kr.co.quatavo.REWARD_NOTIFICATION")) {
            // An empty user ID is treated as an inactive app, so the broadcast is dropped.
            if (TextUtils.isEmpty(AdIdManager.getUserId())) {
                Logger2.warn(TAG, "App is inactive. ignore reward notification.");
                return;
            }

            // A missing REWARD_COST defaults to 0, which skips the crediting below.
            int reward = intent.getIntExtra("REWARD_COST", 0);
            String packageName = intent.getStringExtra("PACKAGE_NAME");


            Ad rewardedAd = null;
            // Without a package name, nothing is looked up or removed here.
            if(packageName != null) {
                try {
                    // Looked up before the campaign's ads leave the list, for saveCompletion below.
                    rewardedAd = AdManager.getInstance().findAdByKey(packageName);
                } catch (Exception e) {
                    Logger2.error(TAG, "error=%s", e.getMessage());
                }
                try {
                    // The rewarded package's campaign is done: its ads leave the list.
                    int campaignId = AdManager.getInstance().getCurrentCampaign(packageName);
                    // A campaign ID of 0 is treated as no campaign, so nothing is removed.
                    if (campaignId != 0) {
                        AdManager.getInstance().removeAdsByCampaign(campaignId);
                    }
                } catch (Exception e) {
                    Logger2.error(TAG, "error=%s", e.getMessage());
                }
            }

            if (reward > 0) {
                try {
                    // The reward is credited first; if addReward throws, no completion is saved.
                    AdIdManager.getInstance().addReward( context, reward);

                    AdManager am = AdManager.getInstance();
                    // Falls back to a fresh lookup when the earlier one failed or found nothing.
                    // If there is still no ad, no summary is saved.
                    Ad ad = rewardedAd != null ? rewardedAd : am.findAdByKey(packageName);
                    if (ad != null) {
                        am.saveCompletion(ad.toSummary());
                    }
                } catch (Exception e) {
                    Logger2.error(TAG, "error=%s", e.getMessage());
                }
            }

		}

	}
}
