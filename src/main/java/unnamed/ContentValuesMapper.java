/*
 * Maps a cursor row to a value, and this value back to ContentValues.
 */
package unnamed;

import android.content.ContentValues;

public interface ContentValuesMapper<U> {
    U fromCursor(CursorWrapper cursorWrapper);

    ContentValues toContentValues();
}
