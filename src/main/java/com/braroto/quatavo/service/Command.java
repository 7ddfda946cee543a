/*
 * Defines the commands sent to MainService and the Intents that carry them. Each constant builds
 * an Intent aimed at MainService, with itself under the "command" extra and an optional Bundle
 * under "data". buildBundle turns key/value pairs into that Bundle. startService sends the Intent
 * and logs any failure and records it to Crashlytics.
 */
package com.braroto.quatavo.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import unnamed.Logger2;

/**
 * MainService 에 전달하는 명령어
 */
public enum Command {

    DELETE_PUSH_TOKEN,
    CLEAR_ACTIVITY_STACK,
    RESET_METADATA,
    TIME_FILTER_LOCKSCREEN,
    CHECK_EXPOSURE_AD,
    UPDATE_LOCATION,
    UPDATE_APP_CONFIG,
    CHECK_AD_END_TIME,
    TIME_TICK,
    UPDATE_TIME_TICK_TO_SOUND_MANAGER,
;

    private static final String LOG_TAG = "Command";

    /**
     * Extra names written by createIntent; they are package-private so other code in this package
     * can read the extras back.
     */
    static final String COMMAND = "command";
    static final String DATA = "data";

    /**
     * Builds a bundle from alternating key/value pairs; values must be Integer or String.
     */
    public static Bundle buildBundle(@NonNull Object... params) {
        Bundle data = new Bundle();
        // Odd counts are rejected before the loop, so every key gets a value. For example ("id",
        // 3, "name", "a") gives putInt("id", 3) and putString("name", "a").
        if ((params.length % 2) != 0) throw new IllegalArgumentException("params must be pair");
        if (params.length > 0) {
            String placeholder = null;
            for (Object param : params) {
                if (placeholder == null) {
                    // Any object can serve as a key through toString(), so a null key element
                    // throws NullPointerException.
                    placeholder = param.toString();
                } else {
                    if (param instanceof Integer) {
                        data.putInt(placeholder, (Integer) param);
                    } else if (param instanceof String) {
                        data.putString(placeholder, (String) param);
                    } else {
                        throw new IllegalArgumentException("Not supported type " + param.getClass().getSimpleName());
                    }
                    // Clearing the key makes the next element act as a key again.
                    placeholder = null;
                }
            }
        }
        return data;
    }

    public void start(@NonNull Context context) {
         // Same as startService with no data bundle.
         startService(context, null);
    }

    public void startService(@NonNull Context context, @Nullable Bundle params) {
        // Exceptions from startService are logged and recorded, not thrown, so the caller gets no
        // sign of failure.
        try {
            context.startService(createIntent(context, params));
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public Intent createIntent(@NonNull Context context, @Nullable Bundle params) {
        Intent intent = new Intent(context, MainService.class);
        // An enum is Serializable, so the constant itself is stored as the extra.
        intent.putExtra(COMMAND, this);
        intent.putExtra(DATA, params);

        return intent;
    }
}
