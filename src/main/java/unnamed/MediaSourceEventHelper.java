/*
 * Provides static hooks for media-source load events that do nothing. Each of the seven methods
 * accepts a source, a window index and a nullable media-period id, and onLoadProgress and
 * onLoadError also take a sample size or an exception. None of them keeps state, reads its
 * arguments or throws, so callers may invoke them in any order, on any thread and any number of
 * times.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.h.p;

public final class MediaSourceEventHelper {

    public static void onLoadStarted(com.applovin.exoplayer2.d.g source,
                                     int windowIndex,
                                     @Nullable p.a mediaPeriodId) {
    }

    public static void onLoadProgress(com.applovin.exoplayer2.d.g source,
                                      int windowIndex,
                                      @Nullable p.a mediaPeriodId,
                                      int maxSampleSize) {
    }

    /**
     * The exception is accepted but neither rethrown nor logged.
     */
    public static void onLoadError(com.applovin.exoplayer2.d.g source,
                                   int windowIndex,
                                   @Nullable p.a mediaPeriodId,
                                   Exception exception) {
    }

    public static void onLoadCanceled(com.applovin.exoplayer2.d.g source,
                                      int windowIndex,
                                      @Nullable p.a mediaPeriodId) {
    }

    public static void onLoadCompleted(com.applovin.exoplayer2.d.g source,
                                       int windowIndex,
                                       @Nullable p.a mediaPeriodId) {
    }

    public static void onUpstreamDiscarded(com.applovin.exoplayer2.d.g source,
                                           int windowIndex,
                                           @Nullable p.a mediaPeriodId) {
    }

    /**
     * Deprecated, but it can still be called like the others and does nothing.
     */
    @Deprecated
    public static void onDownstreamFormatChanged(com.applovin.exoplayer2.d.g source,
                                                 int windowIndex,
                                                 @Nullable p.a mediaPeriodId) {
    }
}
