/*
 * Click ad whose event key depends on adType (21, 23 or any other value), and whose landing URL is
 * resolved through the AdIdManager service. Its launch intent is withheld when the advertised app
 * is already installed and launchable.
 */
package com.braroto.quatavo.ads.model;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import unnamed.AdIdManager;
import unnamed.ApiResult;
import unnamed.EventKey;
import unnamed.Logger2;
import unnamed.PackageUtils;

public class CostPerClickAd extends Ad {
    public static final String logTag = Logger2.makeTag(CostPerClickAd.class);

    @Override
    public EventKey getInfo() {
        if (adType == 21) {
            return EventKey.PARAMS_CPV;
        } else if (adType == 23) {
            return EventKey.PARAMS_INFO;
        } else {
            return EventKey.CPC;
        }
    }

    @Override
    public Intent createIntent(@NonNull Context context, ApiResult<Object> response) {
        Intent i = super.createIntent(context, response);
        try {
            // A null or "0" packageName keeps the base intent. If the installed or launchable
            // check throws, the base intent is kept as well.
            if (packageName != null && !packageName.equals("0") && PackageUtils.isInstalled(context.getPackageManager(), packageName) && PackageUtils.isLaunchable(context, packageName, tstoreUrl)) {
                i = null;
            }
        } catch (Exception e) {
            Logger2.d(logTag, "## Ad >> error=%s", e.getMessage());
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
}
