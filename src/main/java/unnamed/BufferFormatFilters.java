package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.trackselection.BufferSizeAdaptationBuilder;

public final class BufferFormatFilters {

  // Reads NO_FILTER so its interface gets initialized together with this class.
  static {
    BufferSizeAdaptationBuilder.DynamicFormatFilter filter = BufferSizeAdaptationBuilder.DynamicFormatFilter.NO_FILTER;
  }

  /**
   * Accepts every format whatever the track type or completeness, so nothing is filtered out.
   */
  public static boolean accept(Format format, int trackType, boolean isNewFormatComplete) {
    return true;
  }

}
