/*
 * Install ad whose landing URL is the market details page for the package held in uri. Only the
 * CPI_TSTORE category with a non-empty tstoreUrl returns that URL instead.
 */
package com.braroto.quatavo.ads.model;

import android.text.TextUtils;

import com.braroto.moves.R;

import unnamed.AdCategory;
import unnamed.EventKey;

public class CostPerInstallAd extends Ad {
    @Override
    public EventKey getInfo() {
        return EventKey.CPI;
    }

    @Override
    public String getDefaultUrl() {
        String marketUrl = "market://details?id=" + uri;
        if ((getAdTypeEnum() != AdCategory.CPI_TSTORE) || TextUtils.isEmpty(tstoreUrl)) {
            return marketUrl;
        }
        return tstoreUrl;
    }

    @Override
    public int getLockScreenActionRes() {
        return R.string.lock_screen_action_for_cpi;
    }
}
