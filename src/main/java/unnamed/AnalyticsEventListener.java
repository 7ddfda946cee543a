package unnamed;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import io.reactivex.FlowableEmitter;

/**
 * Event listener for Firebase Analytics messages
 * It passes firebase analytics events to an Rx emitter
 */
public final class AnalyticsEventListener implements AnalyticsConnector.AnalyticsConnectorListener {
  public FlowableEmitter<String> emitter;

  public AnalyticsEventListener(FlowableEmitter<String> emitter) {
    // emitter receiving the events from the firebase listener
    this.emitter = emitter;
  }

  @Override
  public void onMessageTriggered(int i, Bundle bundle) {
    // Only messages with id 2 are forwarded. All others are dropped.
    if (i == 2) {
      // For this id the bundle must be non-null, or this line throws.
      emitter.onNext(bundle.getString("events"));
    }
  }
}
