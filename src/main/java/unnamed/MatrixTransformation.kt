/*
 * A Glide transformation that redraws the source bitmap into a pooled bitmap 720 pixels wide, with
 * the requested height scaled by the same ratio, on a white background. The drawing matrix is the
 * supplied one followed by a scale that fits the source width to 720. The disk cache key is built
 * from the supplied matrix values.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class MatrixTransformation(transform: Matrix): BitmapTransformation() {
    private val matrix = transform
    private val tag = "MatrixTransformation"
    private val matrixValues = FloatArray(9)

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val maxSize = 720f

        val size = outWidth.toFloat()
        // For example, outWidth 360 and outHeight 480 give ratio 2 and a 720 by 960 bitmap.
        val ratio = maxSize/size

        val newWidth = (size*ratio)
        val newHeight = (outHeight*ratio)
        val bitmap = pool.get(newWidth.toInt(), newHeight.toInt(), toTransform.config ?: Bitmap.Config.ARGB_8888)

        Logger2.d(tag, "($newWidth, $newHeight), (${toTransform.width}, ${toTransform.height})")

        val scale = (newWidth)/toTransform.width

        val transMatrix = Matrix().also {
            it.set(matrix)

            it.postScale(scale, scale)

            Logger2.d(tag, "matrix=%s", it)
            it.getValues(matrixValues)

            // Translation is rescaled relative to the output ratio
            val outScale = scale / ratio
            // Postscaling multiplied the translation by scale, so dividing by scale/ratio leaves
            // the original translation times ratio; for example, 10 with ratio 2 becomes 20.
            matrixValues[Matrix.MTRANS_X] /= outScale
            matrixValues[Matrix.MTRANS_Y] /= outScale
            it.setValues(matrixValues)

            Logger2.d(tag, "matrix=%s", it)
        }

        val canvas = Canvas(bitmap).also {
            it.drawColor(Color.WHITE)
        }
        canvas.drawBitmap(toTransform, transMatrix, Paint(Paint.ANTI_ALIAS_FLAG))
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        val values = FloatArray(9)
        matrix.getValues(values)
        messageDigest.update(("test" + values.joinToString(",")).toByteArray())
    }

    companion object
}
