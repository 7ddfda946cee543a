package unnamed

import android.database.Cursor
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/**
 * Turns picture URIs into files and sizes, and lists the device's pictures (newest first).
 */
object FilePathResolver {
    private val context get() = AppHelper.context

    /** A file: URI gives its file; a content: URI the file its DATA column names; else null. */
    fun getFile(uri: Uri): File? {
        return when (uri.scheme) {
            null, "file" -> uri.path?.let { File(it) }
            "content" -> {
                try {
                    context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            cursor.getString(0)?.let { File(it) }
                        } else null
                    }
                } catch (e: Exception) {
                    Logger2.error(TAG, "error=%s", e.message)
                    null
                }
            }
            else -> null
        }
    }

    /** The picture's width and height, read without decoding it; null when it can't be read. */
    fun getImageSize(uri: Uri): Point? {
        return try {
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            if (options.outWidth > 0 && options.outHeight > 0) Point(options.outWidth, options.outHeight) else null
        } catch (e: Exception) {
            Logger2.error(TAG, "error=%s", e.message)
            null
        }
    }

    /** The device's pictures, id and MIME type, newest first. */
    fun queryImages(): Cursor? {
        return context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.MIME_TYPE),
            null, null,
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )
    }

    private val TAG = Logger2.makeTag(FilePathResolver::class.java)
}
