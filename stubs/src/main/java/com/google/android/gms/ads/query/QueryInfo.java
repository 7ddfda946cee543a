// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): the signals of an ad query. Without
// the SDK no signals can be generated: generate reports a failure and no QueryInfo is ever made.
package com.google.android.gms.ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

public class QueryInfo {
    private QueryInfo() {
    }

    public String getQuery() {
        return null;
    }

    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback) {
        callback.onFailure("Google Mobile Ads SDK not available");
    }
}
