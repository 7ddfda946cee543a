/*
 * Connects a widget to an optional monitor. startMonitoring decides once whether monitoring is
 * available, keeping the Boolean null until then; when it is available, it builds the helper, a
 * main-looper handler and a messenger, then sends the URL. setMonitors installs monitors keyed by
 * integer type, and isMonitoringEnabled combines the enabled flag with the suspend monitor to gate
 * the send methods. Most send methods post their work to a Handler instead of calling the helper
 * directly. stopMonitoring drops pending posts and resets enabled to null, so the next
 * startMonitoring checks availability again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.taboola.android.global_components.monitor.TBLNetworkMonitoring;
import com.taboola.android.global_components.monitor.TBLSimCodeChange;
import com.taboola.android.global_components.monitor.TBLSuspendMonitor;
import com.taboola.android.global_components.monitor.TBLWidgetLayoutParamsChange;
import com.taboola.android.tblweb.TBLWebViewManager;
import com.taboola.android.utils.TBLSdkDetailsHelper;

import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;

public class FeatureListener {
    public static final String TAG = "t15";

    /**
     * When {@code enabled} equal true the monitor will be initialized and ready to receive data.
     */
    public Boolean enabled;

    /**
     * Used to communicate with the Monitor.
     */
    public Messenger messenger;

    /**
     * A container for all Monitors that are being used in a specific Widget/Monitor. In order to get
     * any Monitor from here you will need to use {@link #getMonitor(Integer)}.
     */
    public SparseArray<SdkFeatureSet> monitors;

    /**
     * Handler used to post the running instructions to the Monitor.
     */
    public Handler handler;

    /**
     * Created by startMonitoring only when monitoring is available; null otherwise and after
     * stopMonitoring.
     */
    public MonitorHelper monitorHelper = null;

    /**
     * Generic function to get a specific Monitor from the current running Widget.
     *
     * @param monitorTypeToFind Monitor type that you would like to use.
     * @param <T>               The result type that should be returned here.
     * @return Existing monitor of the needed type, null if there is none.
     */
    @Nullable
    public <T extends SdkFeatureSet> T getMonitor(Integer monitorTypeToFind) {
        if (isMonitorsEmpty()) {
            return null;
        }
        // Unchecked cast: the caller's declared type decides T, so a monitor of another class
        // stored under that key fails with ClassCastException at the caller's assignment.
        return (T) monitors.get(monitorTypeToFind);
    }

    /**
     * Reads the widget size from the layout params Monitor.
     *
     * @return The size of the widget, null if no such Monitor is available.
     */
    @Nullable
    public Point getWidgetSize() {
        // Reads the layout-params monitor from its fixed key; without that monitor no size is
        // known.
        TBLWidgetLayoutParamsChange widgetLayoutParamsMonitor =
                getMonitor(7);
        if (widgetLayoutParamsMonitor != null) {
            return new Point(widgetLayoutParamsMonitor.getWidth(), widgetLayoutParamsMonitor.getHeight());
        }
        return null;
    }

    /**
     * Helper function to check is some of the Monitors ask to suspend the Widget's work.
     *
     * @return True if some monitor asked to suspend the Widgets work.
     */
    public boolean isSuspended() {
        TBLSuspendMonitor suspendMonitor = getMonitor(2);
        return suspendMonitor != null && suspendMonitor.isShouldSuspend();
    }

    public boolean shouldMonitorNetwork() {
        TBLNetworkMonitoring tblNetworkMonitoring = getMonitor(4);
        // Unlike isSuspended, a missing monitor counts as yes: network monitoring stays on unless
        // a monitor opts out.
        return tblNetworkMonitoring == null || tblNetworkMonitoring.isShouldMonitor();
    }

    /**
     * Calls the helper directly on the caller's thread, unlike the handler-posting methods below.
     */
    public void sendUrlToMonitor(String url) {
        if (isMonitoringEnabled()) {
            monitorHelper.sendUrl(messenger, url);
        }
    }

    public void prepareMonitorParams(
            TBLWebViewManager webViewManager,
            final String urlToSend,
            final HashMap<String, String> params) {

        if (isMonitoringEnabled() && webViewManager != null) {
            webViewManager.prepareAndSendParamsToMonitor(urlToSend, params);
        }
    }

    /**
     * Posts to the handler field; the helper is read when the runnable runs, not when it is
     * posted.
     */
    public void sendUrlWithTimestamp(final long timestamp, final String url) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    helperOf(FeatureListener.this).recordUrl(timestamp, url);
                }
            });
        } else {
            Logger4.logInfo(TAG, "Can't send url and timestamp to monitor, handler is null");
        }
    }

    /**
     * Uses the caller's handler instead of the field, so the recording runs on that handler's
     * thread.
     */
    public void postUrl(final Handler handler, final String url) {
        if (isMonitoringEnabled() && shouldMonitorNetwork()) {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        recordUrlOn(FeatureListener.this, url);
                    }
                });
            } else {
                Logger4.logInfo(TAG, "Can't send url to monitor, provided handler is null");
            }
        }
    }

    /**
     * Decodes percent-encoded UTF-8 before stamping the URL with the current time; a failure in
     * decoding or recording is only logged.
     */
    public final void recordUrl(String url) {
        try {
            url = URLDecoder.decode(url, "UTF-8");
            monitorHelper.recordUrl(new Date().getTime(), url);
        } catch (Exception e) {
            Logger4.logError(TAG, e.getMessage());
        }
    }

    public void sendWebPlacement(final String widgetId, final String pageType, final String pageUrl, final HashMap<String, String> webClients) {
        if (isMonitoringEnabled()) {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        helperOf(FeatureListener.this).recordWebPlacement(widgetId, pageType, pageUrl, webClients);
                    }
                });
            } else {
                Logger4.logInfo(TAG, "Can't send web placement to monitor, handler is null");
            }
        }
    }

    /**
     * The SIM check runs on every call; when no monitor exists for its key, null is passed.
     */
    public void setMonitors(SparseArray<SdkFeatureSet> initializedMonitors) {
        monitors = initializedMonitors;
        TBLSdkDetailsHelper.verifyIfNeededToChangeSimCode(this.<TBLSimCodeChange>getMonitor(5));

        if (isMonitoringEnabled()) {
            Logger4.clear();
        }
    }

    public void startMonitoring(Context ctx, String url) {
        // Availability is decided only while enabled is null, so repeated calls reuse the first
        // answer until stopMonitoring resets it.
        if (enabled == null) {
            enabled = MonitorAvailability.isAvailable(ctx);
            if (enabled) {
                monitorHelper = MonitorHelper.create(TBLSdkDetailsHelper.getApplicationName(ctx));
                monitorHelper.init(ctx);
                Logger4.setHelper(monitorHelper);
                // An existing handler or messenger is kept, so ones assigned beforehand are not
                // replaced.
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                if (messenger == null) {
                    messenger = new Messenger(new FeatureSetHandler(Looper.getMainLooper(), this));
                }
            }
        }
        // A false answer skips the send; enabled is non-null here because the block above assigned
        // it if it was needed.
        if (enabled) {
            monitorHelper.sendUrl(messenger, url);
        }
    }

    /**
     * With a null context nothing is torn down, not even the handler.
     */
    public void stopMonitoring(Context ctx) {
        if (ctx == null) {
            Logger4.logError(TAG, "Monitor cannot work with null contexet.");
            return;
        }

        if (handler != null) {
            // A null token removes every pending callback and message, so runnables posted by the
            // send methods never run after stopping.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // State is reset only when enabled is true and the helper exists; otherwise enabled keeps
        // its value, and startMonitoring will not check availability again.
        if (enabled != null && enabled) {
            if (monitorHelper != null) {
                enabled = null;
                monitorHelper.stop(ctx);
                Logger4.setHelper(null);
                monitorHelper = null;
                messenger = null;
                if (monitors != null) {
                    monitors.clear();
                }
            }
        }
    }

    public static void recordUrlOn(FeatureListener obj, String url) {
        obj.recordUrl(url);
    }

    public static MonitorHelper helperOf(FeatureListener obj) {
        return obj.monitorHelper;
    }

    public MonitorHelper getHelper() {
        return monitorHelper;
    }

    public final boolean isMonitorsEmpty() {
        return monitors == null || monitors.size() == 0;
    }

    public Boolean isMonitoringEnabled() {
        // True only when monitoring was found available and no monitor asks to suspend; a null
        // enabled counts as false.
        return enabled != null && enabled && !isSuspended();
    }
}
