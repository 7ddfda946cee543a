package unnamed;

import com.taboola.android.TBLPublisherInfo;
import com.taboola.android.global_components.eventsmanager.TBLSessionInfo;
import com.taboola.android.global_components.network.TBLNetworkManager;
import com.taboola.lightnetwork.protocols.http.HttpError;
import com.taboola.lightnetwork.protocols.http.HttpManager;
import com.taboola.lightnetwork.protocols.http.HttpResponse;

import java.util.ArrayList;

/**
 * Provides the session info: a valid session passed in by the caller, the session cached in
 * memory, or else a session fetched from the server.
 */
public class SessionManager {

    public static final String TAG = "m25";

    /* Dependencies */
    public TBLNetworkManager networkManager;

    /* JSON session as it came back  from the server */
    public TBLSessionInfo session;

    /**
     * Listeners waiting for a session. The list is cleared only after a valid session arrives.
     */
    public ArrayList<SessionInfoListener> pendingListeners;
    /**
     * True while a request is in flight, so at most one fetch runs at a time.
     */
    public boolean fetching;

    public SessionManager(TBLNetworkManager networkManager) {
        this.networkManager = networkManager;
        pendingListeners = new ArrayList<>();
        fetching = false;
    }

    /**
     * Function is able to return either the cached session, or a sessionInfo passed in.
     * If neither is valid, will download from server.
     * <p>
     * Note: HTTP functions operate asynchronously, so listeners that ask while a download is
     * running are queued and notified when it completes.
     */
    public synchronized void getSession(TBLPublisherInfo publisherInfo, TBLSessionInfo sessionInfo, SessionInfoListener listener) {

        // A valid session from the caller takes precedence and is never stored in the cache.
        if (sessionInfo != null && sessionInfo.isValid()) {
            Logger.info(TAG, "getSession | Using calling session info in memory.");
            listener.onSessionInfo(sessionInfo);
            return;
        }

        // The cached session is reused only while it is valid. Otherwise a fetch starts.
        if (session != null && session.isValid()) {
            Logger.info(TAG, "getSession | Using downloaded session info (existing session in memory).");
            listener.onSessionInfo(session);
            return;
        }

        fetchSessionFromServer(publisherInfo, listener);
    }

    /**
     * Function will start a fetch job if one isn't running, and will notify this listener on completion of the job
     */
    public final void fetchSessionFromServer(TBLPublisherInfo publisherInfo, SessionInfoListener listener) {
        // The listener is queued before the fetching check, so it is notified whether it starts
        // the fetch or joins one already running.
        pendingListeners.add(listener);

        if (fetching) {
            Logger.info(TAG, "getSessionFromServer | Currently downloading, adding listener.");
            return;
        }

        Logger.info(TAG, "getSessionFromServer | Fetching session info from server...");
        fetching = true;

        networkManager.getEventsManagerHandler().getSessionInfo(publisherInfo, new HttpManager.NetworkResponse() {
            @Override
            public void onError(HttpError error) {
                Logger.error(TAG, "getSessionFromServer | Error retrieving sessionInfo, cannot currently send events. Error: " + error.toString());
                // On error the listeners stay queued without being notified. A later successful
                // fetch notifies them.
                synchronized (SessionManager.this) {
                    fetching = false;
                }
            }

            @Override
            public void onResponse(HttpResponse response) {
                synchronized (SessionManager.this) {
                    Logger.info(TAG, "getSessionFromServer | got session!");
                    TBLSessionInfo newSessionInfo = new TBLSessionInfo(response.mMessage);

                    // Check to see if the session data is valid
                    if (newSessionInfo.isValid()) {

                        Logger.info(TAG, "getSessionFromServer | New server session valid.");
                        session = newSessionInfo;
                        for (SessionInfoListener pendingListener : pendingListeners) {
                            pendingListener.onSessionInfo(session);
                        }

                        // Cleared after notifying, so each queued listener is called once.
                        pendingListeners.clear();
                    } else {
                        // An invalid response also leaves the listeners queued for a later fetch.
                        Logger.error(TAG, "getSessionFromServer | Session invalid, not sending events.");
                    }

                    // Reset last, so the next getSession can start a new fetch.
                    fetching = false;
                }
            }
        });
    }

}
