/*
 * Loads, inspects, combines and saves bitmaps through Glide, using the app-wide context. The two
 * loaders skip the disk cache and block until Glide delivers the result; because they are
 * synchronized on the object, only one runs at a time. Orientation is returned in degrees, read
 * from a media provider column or from the file's EXIF tag, and is 0 whenever reading fails.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri

import androidx.exifinterface.media.ExifInterface

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ImageUtils {

    private val TAG = Logger2.tagOf(ImageUtils::class.java)!!

    private val context: Context
        get() = AppHelper.context

    /**
     * get() blocks the calling thread until the image is decoded and cropped to rect. A failed
     * load surfaces as an exception from get().
     */
    @Synchronized fun loadCroppedBitmap(uri: Uri, rect: Rect): Bitmap {
        return Glide.with(context)
            .asBitmap()
            .apply(RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(CropTransformation(0, rect))
            )
            .load(uri)
            .submit()
            .get()
    }

    /**
     * Unlike loadCroppedBitmap, this passes a target size to submit, so Glide sizes the result for
     * width by height.
     */
    @Synchronized fun loadTransformedBitmap(uri: String, width: Int, height: Int, matrix: Matrix): Bitmap {
        return Glide.with(context)
            .asBitmap()
            .apply(RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(MatrixTransformation(matrix))
            )
            .load(Uri.parse(uri))
            .submit(width, height)
            .get()
    }

    fun getUriOrientation(uri: Uri): Int {
        // The Uri must have an authority, or !! throws. Any authority containing "media" is
        // queried for its orientation column; every other Uri is resolved to a File and its EXIF
        // tag is read.
        val authority = uri.authority!!.lowercase()
        return if (authority.contains("media")) {
            queryMediaOrientation(context, uri)
        } else {
            val file = FilePathResolver.getFile(uri)
            readExifOrientation(file)
        }
    }

    private fun queryMediaOrientation(context: Context, uri: Uri): Int {
        val projection = arrayOf("orientation")
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(uri, projection, null, null, null)
            return when {
                // A null or empty cursor gives 0, and so does any RuntimeException from the query,
                // for example an unknown column.
                cursor != null && cursor.moveToFirst() -> cursor.getInt(0)
                else -> 0
            }
        } catch (ignore: RuntimeException) {
            return 0
        } finally {
            // The cursor is closed on both the success path and the error path.
            cursor?.close()
        }
    }

    fun readExifOrientation(file: File?): Int {
        file ?: return 0
        return try {
            val exif = ExifInterface(file.absolutePath)
            // A missing tag reads as ORIENTATION_UNDEFINED, which exifToDegrees maps to 0.
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
            exifToDegrees(orientation)
        } catch (e: IOException) {
            Logger2.logError(TAG, "error=%s", e.message)
            0
        }
    }

    fun sideBySide(bitmap1: Bitmap, bitmap2: Bitmap): Bitmap {
        val pool = Glide.get(context).bitmapPool
        // The result is twice bitmap1's width and exactly bitmap1's height, so bitmap2 is clipped
        // if it is larger. For example, two 300x400 bitmaps give 600x400. A pooled bitmap can hold
        // old pixels, so it is filled white first.
        val result = pool.get(bitmap1.width*2, bitmap1.height, Bitmap.Config.ARGB_8888)
        Canvas(result).apply {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            drawColor(Color.WHITE)
            drawBitmap(bitmap1, 0F, 0F, paint)
            drawBitmap(bitmap2, bitmap1.width.toFloat(), 0F, paint)
        }
        return result
    }

    fun saveBitmapToCache(bitmap: Bitmap): Uri? {
        val directory = "${context.cacheDir}/taste-images"
        val boxFile = File(directory)
        if (!boxFile.exists()) {
            boxFile.mkdir()
        }

        // Files are named by the current millisecond, so two saves in the same millisecond write
        // the same file.
        val imageFile = File(directory, "${System.currentTimeMillis()}.png")
        var outputStream: FileOutputStream? = null
        return try {
            outputStream = FileOutputStream(imageFile)
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            Uri.fromFile(imageFile)
        } catch (e: Exception) {
            Logger2.logError(TAG, "error=%s", e)
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        } finally {
            outputStream?.close()
        }
    }

    /**
     * Only the three plain rotations map to degrees. Flipped, transposed and undefined values all
     * give 0.
     */
    private fun exifToDegrees(orientation: Int): Int = when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90
        ExifInterface.ORIENTATION_ROTATE_180 -> 180
        ExifInterface.ORIENTATION_ROTATE_270 -> 270
        else -> 0
    }
}
