/*
 * Static entry points mirroring ExoPlayer's video renderer callbacks. Each takes the listener the
 * event concerns plus that callback's values: decoder counters on enable and disable, the new
 * input format, dropped-frame count with elapsed time, video size with rotation and pixel ratio,
 * the first-frame surface, and decoder name with init timing.
 */
package unnamed;

import android.view.Surface;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class VideoEventLogger {

  public static void onVideoEnabled(VideoRendererEventListener listener, DecoderCounters counters) {

  }

  public static void onVideoInputFormatChanged(VideoRendererEventListener listener, Format format) {

  }

  public static void onDroppedFrames(VideoRendererEventListener listener, int count, long elapsedMs) {

  }

  public static void onVideoSizeChanged(VideoRendererEventListener listener, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

  }

  public static void onRenderedFirstFrame(VideoRendererEventListener listener, @Nullable Surface surface) {

  }

  public static void onVideoDisabled(VideoRendererEventListener listener, DecoderCounters counters) {

  }

  public static void onVideoDecoderInitialized(VideoRendererEventListener listener, String decoderName, long initializedTimestampMs, long initializationDurationMs) {

  }
}
