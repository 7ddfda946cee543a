/*
 * Declares a media picker's operations: building camera, document and gallery intents; adding or
 * removing a selected result, each returning a list; and querying size and selection limits.
 */
package unnamed;

import java.util.List;

import zendesk.belvedere.MediaIntent;
import zendesk.belvedere.MediaResult;

public interface MediaSelection {
    List<MediaResult> addSelectedMedia(MediaResult mediaResult);

    boolean canUpload();

    MediaIntent getCameraIntent();

    List<MediaResult> getAllMedia();

    List<MediaResult> getSelectedMedia();

    MediaIntent getDocumentIntent();

    long getMaxFileSize();

    MediaIntent getGalleryIntent();

    boolean isLimitReached();

    boolean isMultiSelect();

    boolean isSelectionEnabled();

    List<MediaResult> removeSelectedMedia(MediaResult mediaResult);
}
