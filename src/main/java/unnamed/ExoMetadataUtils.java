/*
 * Static lookups of a format and of private bytes for a metadata entry; both return null for every
 * entry.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;

public final class ExoMetadataUtils {

    @Nullable
    public static Format getFormat(Metadata.Entry entry) {
        return null;
    }

    @Nullable
    public static byte[] getPrivateData(Metadata.Entry entry) {
        return null;
    }
}
