/*
 * CPE ad that uses its raw uri as the landing URL unchanged, and whose onShown does nothing when
 * the ad is displayed.
 */
package com.braroto.quatavo.ads.model;

import android.content.Context;

import androidx.annotation.NonNull;

import unnamed.EventKey;

public class CostPerEventAd extends Ad {
    @Override
    public EventKey getInfo() {
        return EventKey.CPE;
    }

    @Override
    public String getDefaultUrl() {
        return uri;
    }

    @Override
    public void onShown(@NonNull Context context){
    }
}
