/*
 * Glide transformation that turns a loaded picture by a fixed angle and then cuts out a rectangle
 * clamped to the turned picture. The disk cache key, equals and hashCode are all built from the
 * same two values, so equal settings share cached results.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Rotates the picture by [rotation] degrees, then cuts out [rect] (kept inside the picture).
 */
class CropTransformation(private val rotation: Int, private val rect: Rect) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Multiples of 360 skip the turn. The rect is read in the turned picture's coordinates,
        // whose width and height swap at 90 degrees.
        val source = if (rotation % 360 != 0) {
            Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height,
                Matrix().apply { postRotate(rotation.toFloat()) }, true)
        } else toTransform
        val left = rect.left.coerceIn(0, source.width - 1)
        val top = rect.top.coerceIn(0, source.height - 1)
        // Example: with a picture 100 px wide, left 90 and width 50 give width 10, so the crop
        // never runs past the right edge.
        val width = rect.width().coerceIn(1, source.width - left)
        val height = rect.height().coerceIn(1, source.height - top)
        return Bitmap.createBitmap(source, left, top, width, height)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("CropTransformation($rotation,${rect.flattenToString()})".toByteArray())
    }

    override fun equals(other: Any?): Boolean =
        other is CropTransformation && other.rotation == rotation && other.rect == rect

    override fun hashCode(): Int = rotation * 31 + rect.hashCode()
}
