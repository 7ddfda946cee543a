/*
 * Immutable pair of a Firebase Performance metric builder and an application process state.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.PerfMetric;

public final class PerfMetricHolder {
  public final PerfMetric.Builder metricBuilder;
  public final ApplicationProcessState processState;

  public PerfMetricHolder(
      @NonNull PerfMetric.Builder metricBuilder, @NonNull ApplicationProcessState processState) {

    this.metricBuilder = metricBuilder;
    this.processState = processState;
  }
}
