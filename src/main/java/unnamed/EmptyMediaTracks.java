/*
 * Stateless helper whose one method ignores both arguments and returns the shared immutable empty
 * list.
 */
package unnamed;

import com.google.android.exoplayer2.source.MediaPeriod;

import java.util.Collections;
import java.util.List;

public final class EmptyMediaTracks {

    /**
     * Always returns an empty list.
     */
    public static List getEmptyList(MediaPeriod mediaPeriod, List formatList) {
        return Collections.emptyList();
    }
}
