/*
 * A base activity for YouTube player screens. It keeps the screen on from creation and finishes
 * with no transition animation. It also offers helpers for edge-to-edge layout, window settings,
 * toggling keep-screen-on and picking the first entry from a JSON error array.
 */
package com.braroto.quatavo.lockscreen.video;

import android.os.Bundle;
import android.view.WindowManager;

import com.google.android.youtube.player.YouTubeBaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.Logger2;
import unnamed.WindowUtil;

public abstract class YouTubeActivity extends YouTubeBaseActivity {

    public static final String TAG = Logger2.makeTag(YouTubeActivity.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setKeepScreenOn(true);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both transitions right after finish suppresses the closing animation.
        overridePendingTransition(0, 0);
    }

    /** Draws the screen behind a transparent status bar (the layout pads itself below it). */
    public void initializeEdgeToEdgeLayout() {
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }

    public void applyWindowSettings() {
        WindowUtil.apply(this, getWindow());
    }

    /**
     * The flag toggled here is FLAG_KEEP_SCREEN_ON.
     */
    public void setKeepScreenOn(boolean isKeepOn) {
        if (isKeepOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Logs the code and message of every entry and returns the first entry. It returns null for an
     * empty or null array, or when any entry lacks an int code or string message, even if the
     * first entry was valid. E.g. [{code:1,message:"a"},{code:2}] logs the first entry, then fails
     * on the second and returns null.
     */
    public JSONObject parseFirstResult(JSONArray esult) {
        JSONObject firstItem = null;
        try {
            for (int i = 0; i < esult.length(); i++) {
                JSONObject item = esult.getJSONObject(i);
                int code = item.getInt("code");
                String message = item.getString("message");
                Logger2.log(TAG, "error : [%d] %s", code, message);
                if (i == 0) {
                    firstItem = item;
                }
            }
        } catch (Exception e) {
            Logger2.log(TAG, "error=%s", e.getMessage());
            return null;
        }

        return firstItem;
    }
}
