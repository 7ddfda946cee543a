// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no registry serves.
package com.google.android.youtube.player;

import android.content.Context;

public final class YouTubeApiServiceUtil {
    private YouTubeApiServiceUtil() {}

    /** The player service comes with the YouTube app: available when that app is installed. */
    public static YouTubeInitializationResult isYouTubeApiServiceAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.youtube", 0);
            return YouTubeInitializationResult.SUCCESS;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return YouTubeInitializationResult.SERVICE_MISSING;
        }
    }
}
