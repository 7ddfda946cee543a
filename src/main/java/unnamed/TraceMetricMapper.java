/*
 * Converts a Firebase Performance Trace into a TraceMetric proto. It copies the name, the start
 * time in microseconds, the duration from start to end time, every counter, the custom attributes
 * and the perf sessions. Subtraces are converted by building a new mapper for each one, so the
 * proto mirrors the whole trace tree.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.firebase.perf.metrics.Counter;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.v1.PerfSession;
import com.google.firebase.perf.v1.TraceMetric;

import java.util.Arrays;
import java.util.List;

/** Map Trace object to TraceMetric proto object. */
public class TraceMetricMapper {
  public final Trace trace;

  public TraceMetricMapper(@NonNull Trace trace) {
    this.trace = trace;
  }

  public TraceMetric buildMetric() {
    TraceMetric.Builder traceMetricBuilder =
        TraceMetric.newBuilder()
            .setName(trace.getName())
            .setClientStartTimeUs(trace.getStartTime().getMicros())
            .setDurationUs(trace.getStartTime().getDurationMicros(trace.getEndTime()));

    // Set all counters
    for (Counter counter : trace.getCounters().values()) {
      traceMetricBuilder.putCounters(counter.getName(), counter.getCount());
    }

    // Set all subtraces
    List<Trace> subtraces = trace.getSubtraces();
    if (!subtraces.isEmpty()) {
      for (Trace subtrace : subtraces) {
        // Each nested level repeats the full mapping, so subtraces of subtraces are included as
        // well.
        traceMetricBuilder.addSubtraces(new TraceMetricMapper(subtrace).buildMetric());
      }
    }

    // Set all custom attributes
    traceMetricBuilder.putAllCustomAttributes(trace.getAttributes());

    // Set all perf sessions.
    PerfSession perfSessions[] =
        com.google.firebase.perf.session.PerfSession.buildAndSort(trace.getSessions());
    // Sessions are added only when buildAndSort returns an array.
    if (perfSessions != null) {
      traceMetricBuilder.addAllPerfSessions(Arrays.asList(perfSessions));
    }

    return traceMetricBuilder.build();
  }
}
