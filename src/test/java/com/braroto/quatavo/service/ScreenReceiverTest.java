/*
 * Checks the reward-notification receiver against shared singletons: AdIdPrefs names the package
 * and campaign being installed, AdManager's ad list holds one ad of that campaign, and UserStore
 * starts at a saved balance of 100. Each test sets or blanks the nickname, sends the broadcast
 * with a reward and the same package name, and drains the main looper. It then checks the balance
 * and whether the campaign's ad is still listed.
 */
package com.braroto.quatavo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.braroto.quatavo.ads.model.Ad;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AdIdPrefs;
import unnamed.AdManager;
import unnamed.UserStore;

/**
 * A sibling edition's reward notification: the signed-in user gets the reward as cash, and the ads of the campaign
 * being installed leave the lock screen; an app nobody is signed in to ignores it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenReceiverTest {
    private Application app;
    private Ad campaignAd;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // This package matches the notification's PACKAGE_NAME extra, and campaign 801 matches the
        // ad's campaign id; together they tie the notification to campaignAd.
        AdIdPrefs.putString("installing_package", "com.example.game");
        AdIdPrefs.putInt("installing_campaign", 801);
        campaignAd = new Ad();
        campaignAd.setAdId(80101);
        campaignAd.setAdCampaignId(801);
        AdManager.getInstance().adList.add(campaignAd);
        UserStore.INSTANCE.setCurrentSave(100);
    }

    @After
    public void tearDown() {
        // The ad list is shared across tests, so the ad is removed here even when a test already
        // expects it gone.
        AdManager.getInstance().adList.remove(campaignAd);
        UserStore.INSTANCE.setNickname("");
    }

    private void rewardNotification(int reward) {
        app.sendBroadcast(new Intent("kr.co.quatavo.REWARD_NOTIFICATION")
                .putExtra("REWARD_COST", reward)
                .putExtra("PACKAGE_NAME", "com.example.game"));
        // Draining the main looper makes sure the broadcast has been handled before the assertions
        // run.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aRewardNotificationCreditsTheUserAndEndsTheInstallingCampaign() {
        UserStore.INSTANCE.setNickname("nbt100005");

        rewardNotification(50);

        // The starting balance of 100 plus the reward of 50 gives 150.
        assertEquals(150, UserStore.INSTANCE.getCurrentSave());
        assertFalse(AdManager.getInstance().adList.contains(campaignAd));
    }

    @Test
    public void anAppNobodyIsSignedInToIgnoresRewardNotifications() {
        UserStore.INSTANCE.setNickname("");

        rewardNotification(50);

        // With a blank nickname nothing is applied: the balance stays at 100 and the ad stays
        // listed.
        assertEquals(100, UserStore.INSTANCE.getCurrentSave());
        assertTrue(AdManager.getInstance().adList.contains(campaignAd));
    }
}
