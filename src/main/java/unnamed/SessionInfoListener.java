package unnamed;

import androidx.annotation.NonNull;

import com.taboola.android.global_components.eventsmanager.TBLSessionInfo;

/**
 * Callback that receives a non-null TBLSessionInfo.
 */
public interface SessionInfoListener {
    /**
     * Receives the session info.
     *
     * @param sessionInfo The session info data
     */
    void onSessionInfo(@NonNull TBLSessionInfo sessionInfo);
}
