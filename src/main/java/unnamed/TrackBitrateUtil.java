/*
 * Returns one bitrate per format by passing the formats and track indices to
 * TrackSelectionUtil.getFormatBitrates; the queue and chunk iterator arguments do not affect the
 * result. Loading the class reads TrackBitrateEstimator.DEFAULT once in a static block.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;
import com.google.android.exoplayer2.trackselection.TrackBitrateEstimator;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;

import java.util.List;

public final class TrackBitrateUtil {

  static {
    // Reads the default estimator when this class is initialised.
    TrackBitrateEstimator estimator = TrackBitrateEstimator.DEFAULT;
  }

  public static int[] getFormatBitrates(
      Format[] formats,
      List queue,
      MediaChunkIterator[] iterators,
      int[] tracks) {

    int[] formatBitrates = TrackSelectionUtil.getFormatBitrates(formats, tracks);
    return formatBitrates;
  }
}
