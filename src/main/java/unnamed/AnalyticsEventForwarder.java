package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;

import java.util.Locale;

/**
 * Listens for analytics events and forwards them to one of two receivers.
 */
public class AnalyticsEventForwarder implements AnalyticsConnector.AnalyticsConnectorListener {

    /**
     * Either receiver may be null, and events routed to a null receiver are dropped.
     */
    public AnalyticsEventReceiver crashlyticsReceiver;
    public AnalyticsEventReceiver appReceiver;

    @Override
    public void onMessageTriggered(int id, @Nullable Bundle extras) {
        Logger.getLogger().v(
                String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s",
                        id, extras)
        );
        // Messages without extras or without an event name are dropped after logging.
        if (extras == null) {
            return;
        }

        final String name = extras.getString("name");
        if (name == null) {
            return;
        }

        Bundle params = extras.getBundle("params");
        if (params == null) {
            // Use an empty bundle when no params were sent
            params = new Bundle();
        }

        dispatchEvent(name, params);
    }

    /**
     * The receiver fields are read at dispatch time, so a setter call affects only later events.
     */
    public final void dispatchEvent(@NonNull String name, @NonNull Bundle data) {
        // Events whose `_o` parameter is "clx" go to the Crashlytics receiver, all others to the
        // app receiver.
        final AnalyticsEventReceiver eventReceiver;
        if ("clx".equals(data.getString("_o"))) {
            eventReceiver = crashlyticsReceiver;
        } else {
            eventReceiver = appReceiver;
        }

        forwardEvent(eventReceiver, name, data);
    }

    /**
     * Forwards a single event to an {@link AnalyticsEventReceiver}. If receiver is null, this is
     * a no-op.
     */
    public static void forwardEvent(@Nullable AnalyticsEventReceiver receiver,
                                     @NonNull String name, @NonNull Bundle data) {
        if (receiver == null) {
            return;
        }
        receiver.onEvent(name, data);
    }

    /**
     * Sets the receiver for events not tagged as coming from Crashlytics.
     */
    public void setAppReceiver(
            @Nullable AnalyticsEventReceiver appReceiver) {
        this.appReceiver = appReceiver;
    }

    /**
     * Sets the receiver for events tagged as coming from Crashlytics.
     */
    public void setCrashlyticsReceiver(
            @Nullable AnalyticsEventReceiver crashlyticsReceiver) {
        this.crashlyticsReceiver = crashlyticsReceiver;
    }
}
