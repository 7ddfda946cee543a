// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): told the generated query or why none
// could be made; empty by default.
package com.google.android.gms.ads.query;

public abstract class QueryInfoGenerationCallback {
    public void onSuccess(QueryInfo queryInfo) {
    }

    public void onFailure(String error) {
    }
}
