/*
 * Runs as a background thread that watches for a stalled main thread. Every five seconds it posts
 * an empty runnable to the front of the main looper's queue. If a message is still pending when it
 * wakes, it gathers thread stack traces and stores one as a report. ConfigManager drives the
 * start: the constructor registers this object as a listener, onReady starts the thread unless the
 * config disables it, and onError only unregisters. The volatile stopped flag is shared by the
 * loop and stopWatching, and the loop also sets it after its first detection, so one run saves at
 * most one report.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taboola.android.Taboola;
import com.taboola.android.global_components.network.handlers.TBLKustoHandler;
import com.taboola.lightnetwork.protocols.http.HttpError;
import com.taboola.lightnetwork.protocols.http.HttpManager;
import com.taboola.lightnetwork.protocols.http.HttpResponse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Watches the main thread for ANRs: a ping is posted to the main looper and, if it is still pending after
 * five seconds, a stack trace report is stored in {@link SessionStore}. Stored reports are sent to Kusto
 * when this watchdog is created.
 **/

public class AnrWatchdog extends Thread implements ConfigListener {

    public final static String TAG = "f05";

    /**
     * Used for the one-shot config callbacks and for reading the disable flag in isAnrEnabled.
     */
    public ConfigManager configManager;

    /**
     * Bound to the main looper, so every posted ping is queued on the main thread.
     */
    public final Handler mainHandler;
    public volatile boolean stopped = false;

    /**
     * The body is empty on purpose: the main thread taking the ping off its queue is the only
     * signal the loop needs.
     */
    public final Runnable pingTask = new Runnable() {

        @Override
        public void run() {
        }
    };

    /**
     * Registers for config callbacks but does not start the thread; that happens in onReady. Each
     * new watchdog also sends every report already stored.
     */
    public AnrWatchdog(ConfigManager manager){
        configManager = manager;
        configManager.addListener(this);
        mainHandler = new Handler(Looper.getMainLooper());
        sendSavedReports();
    }
    /**
     * Wraps the content and its key in an AnrReportEvent and sends it asynchronously; both
     * callbacks only log. With no Kusto handler the report is logged and goes nowhere, because
     * sendSavedReports has already removed it from storage.
     */
    public final void reportToKusto(final String uuid, String content) {
        AnrReportEvent eCommerceKustoEventDataBlob = new AnrReportEvent(content, uuid);
        final TBLKustoHandler kustoHandler = Taboola.getTaboolaImpl().getNetworkManager().getKustoHandler();
        if (kustoHandler != null) {
            kustoHandler.sendEventToKusto(eCommerceKustoEventDataBlob, new HttpManager.NetworkResponse() {
                @Override
                public void onResponse(HttpResponse response) {
                    Logger4.debug(AnrWatchdog.getTag(), "TBLANRHandler | reportSuccessToKusto() | Fetch success, response: " + response);
                }

                @Override
                public void onError(HttpError error) {
                    Logger4.debug(AnrWatchdog.getTag(), "TBLANRHandler | reportFailureToKusto() | Fetch failure, error: " + error);
                }
            });
        } else {
            Logger4.error(TAG, "TBLANRHandler | TBLKustoHandler is null when trying to send a report");
        }
    }


    /**
     * Reads the whole stored map, adds the blob only if the key is new, and writes the map back. A
     * duplicate key keeps the older blob. With no application context nothing is stored.
     */
    public final void saveReport(String uuid, String blob) {
        Context context = AppContextManager.getInstance().getContext();
        if (context != null) {
            HashMap<String, String> stringHashSetHashMap = SessionStore.getReports(context);
            if(!stringHashSetHashMap.containsKey(uuid)){
                stringHashSetHashMap.put(String.valueOf(uuid), blob);
                SessionStore.saveReports(context, stringHashSetHashMap);
            }
        } else {
            Logger4.error(TAG, "TBLANRHandler | Failed saving report since context is null");
        }
    }

    /**
     * Hands each stored entry to reportToKusto and removes it. It then writes the emptied map
     * back, so the store is cleared whether or not the sends later succeed.
     */
    public final void sendSavedReports() {
        Context context = AppContextManager.getInstance().getContext();
        if (context != null) {
            HashMap<String, String> stringHashSetHashMap = SessionStore.getReports(context);
            Iterator<Map.Entry<String, String>> iterator = stringHashSetHashMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                reportToKusto(next.getKey(), next.getValue());
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // loop walks the map.
                iterator.remove();
            }
            SessionStore.saveReports(context, stringHashSetHashMap);
        } else {
            Logger4.error(TAG, "TBLANRHandler | Failed sending report since context is null");
        }
    }


    /**
     * The loop reads the flag only at the top of each cycle, so a cycle already sleeping can still
     * detect a stall and save a report.
     */
    public void stopWatching() {
        mainHandler.removeCallbacksAndMessages(pingTask);
        stopped = true;
    }

    /**
     * Unregisters so the listener fires once; the thread is never started on this path.
     */
    @Override
    public void onError(String error) {
        configManager.removeListener(this);
        Logger4.error(TAG, error);
    }

    @Override
    public void onReady() {
        // Unregisters first, so later config events do not reach this watchdog.
        configManager.removeListener(this);
        if (isAnrEnabled()){
            start();
        }
    }

    /**
     * Each cycle posts the ping, sleeps five seconds, then checks the queue. For every thread it
     * joins each frame's class, method and line with no separators: a frame Foo, bar, 12 adds
     * "Foobar12". It saves the first blob that StackTraceFilter accepts from a thread other than
     * this one, keyed by the current time in milliseconds.
     */
    @Override
    public void run() {
        while (!isInterrupted() && !stopped) {
            // Posting at the front of the queue puts the ping ahead of pending work. The check
            // therefore shows whether the main thread processes anything at all, not how long its
            // queue is.
            mainHandler.postAtFrontOfQueue(pingTask);
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                Logger4.logException(TAG, String.format("Unable to call thread sleep to check possible ANR, received message %s", e.getLocalizedMessage()), e);
            }
            // the ping is still queued, so the main thread did not get to it in time
            if (mainHandler.hasMessages(0)) {
                StringBuilder blob = new StringBuilder();
                Logger4.error(TAG,"ANR Occurred");
                // Only the key set of this snapshot is used; each thread's trace is read again
                // below, so it can differ from the snapshot.
                Map<Thread, StackTraceElement[]> allStackTraces = Thread.getAllStackTraces();
                for (Thread thread : allStackTraces.keySet()) {
                    StackTraceElement[] stackTrace = thread.getStackTrace();
                    for (StackTraceElement traceElement : stackTrace) {
                        blob.append(traceElement.getClassName());
                        blob.append(traceElement.getMethodName());
                        blob.append(traceElement.getLineNumber());
                    }
                    // save the first matching trace that does not belong to this watchdog thread
                    if (StackTraceFilter.matches(blob.toString())) {
                        if (!isCurrentThread(thread)) {
                            saveReport(String.valueOf(System.currentTimeMillis()), blob.toString());
                            break;
                        }
                    }
                    blob.setLength(0);//reset so it can be reused for the next thread
                }
                // Watching ends after the first stall, whether or not any blob was saved.
                stopped = true;
            }
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * When called from run, this is true only for the watchdog thread itself.
     */
    public final boolean isCurrentThread(Thread thread) {
        return thread.getId() == Thread.currentThread().getId();
    }

    public final boolean isAnrEnabled() {
        //we're using negation: unless the config asks to disable the anr handler, it runs
        return !configManager.getBoolean("disableAnrHandler", false);
    }
}
