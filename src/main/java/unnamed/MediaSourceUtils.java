/*
 * getSourceTag returns null for any MediaSource passed to it.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.MediaSource;

public final class MediaSourceUtils {
    @Nullable
    public static Object getSourceTag(MediaSource mediaSource) {
        return null;
    }
}
