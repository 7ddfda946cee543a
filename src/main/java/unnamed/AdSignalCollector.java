/*
 * Collects Google Mobile Ads query signals for interstitial and rewarded ad units and reports them
 * as one JSON string. collectSignals starts one QueryInfo.generate call per unit id, first
 * registering an AdQueryHolder for it in the static VariableRegistry, and then hands a
 * SignalCollectionTask to the shared PendingRunnable. That task reads every holder in the registry
 * and passes the result to the SignalsCallback. Because the registry is static, each new collector
 * replaces the registry that all instances read.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdSignalCollector implements SignalCollector {
    public static VariableRegistry store;

    public class SignalCollectionTask implements Runnable {
        public SignalsCallback callback;

        public SignalCollectionTask(SignalsCallback signalsCallback) {
            this.callback = signalsCallback;
        }

        @Override
        public void run() {
            Map hashMap = new HashMap<>();
            String requestToken = null;
            // Maps each holder's ad unit id to its query string, and requestToken keeps the last
            // non-null token seen.
            for (Map.Entry<String, AdQueryHolder> entry : AdSignalCollector.getStore().getVariables().entrySet()) {
                AdQueryHolder adQueryHolder = entry.getValue();
                hashMap.put(adQueryHolder.getAdUnitId(), adQueryHolder.getQueryString());
                if (adQueryHolder.getRequestToken() != null) {
                    requestToken = adQueryHolder.getRequestToken();
                }
            }
            // Every holder adds a map entry, so a non-empty registry reports JSON such as
            // {"unitA":"query"}.
            if (hashMap.size() > 0) {
                this.callback.onSignalsCollected(new JSONObject(hashMap).toString());
            } else if (requestToken == null) {
                this.callback.onSignalsCollected("");
            } else {
                this.callback.onSignalsCollectionFailed(requestToken);
            }
        }
    }

    public AdSignalCollector(VariableRegistry variableRegistry) {
        store = variableRegistry;
    }

    public static VariableRegistry getStore() {
        return store;
    }

    public final void queryAdSignal(Context context, String adUnitId, AdFormat adFormat, PendingRunnable pendingRunnable) {
        AdRequest request = new AdRequest.Builder().build();
        AdQueryHolder adQueryHolder = new AdQueryHolder(adUnitId);
        SignalQueryCallback callback = new SignalQueryCallback(adQueryHolder, pendingRunnable);
        // The holder is put in the registry before QueryInfo.generate starts.
        store.putVariable(adUnitId, adQueryHolder);
        QueryInfo.generate(context, adFormat, request, callback);
    }

    @Override
    public void collectSignals(Context context, String[] interstitialAdUnitIds, String[] rewardedAdUnitIds, SignalsCallback signalsCallback) {
        PendingRunnable pendingRunnable = new PendingRunnable();
        // The counter is raised before each query starts, and the task is set only after both
        // loops, once every query has been counted.
        for (String adUnitId : interstitialAdUnitIds) {
            pendingRunnable.increment();
            queryAdSignal(context, adUnitId, AdFormat.INTERSTITIAL, pendingRunnable);
        }
        for (String adUnitId : rewardedAdUnitIds) {
            pendingRunnable.increment();
            queryAdSignal(context, adUnitId, AdFormat.REWARDED, pendingRunnable);
        }
        pendingRunnable.setRunnable(new SignalCollectionTask(signalsCallback));
    }
}
