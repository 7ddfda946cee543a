/*
 * Displays a photo fitted to the view and lets the user drag a fixed-size crop frame over it,
 * keeping the crop in the Photo model's bounds. Each layout pass calls initCrop. initCrop computes
 * the fit zoom, builds imgMatrix, maps the bitmap to imageRect, converts photo.bounds into
 * cropRect in view coordinates, and only then sets ready, which gates drawing and touch handling.
 * Touch moves shift cropRect, clamp it inside imageRect and write it back through
 * getActualCropRect. setCropImage must supply a photo with bounds before layout, and setImageURI
 * clears ready until the crop is rebuilt.
 */
package com.braroto.cashstagram.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.braroto.cashstagram.model.Photo
import com.braroto.moves.R
import unnamed.ImageUtils
import unnamed.Logger

class CropImageView : AppCompatImageView {
    /**
     * CENTER means the current gesture began inside cropRect and drags it; with OUT_OF_BOUNDS,
     * movement is ignored.
     */
    enum class TouchArea {
        OUT_OF_BOUNDS,
        CENTER
    }

    /**
     * Ratio of crop area
     */
    enum class AspectRatio(val ratio: Float) {
        SQUARE(1f),
        RATIO_2_TO_1(2f),
        RATIO_4_TO_3(4f / 3),
        RATIO_3_TO_4(3f / 4),
        RATIO_16_TO_9(16f / 9)
    }

    /**
     * size of the drawing area without padding
     */
    private var viewWidth = 0
    private var viewHeight = 0

    /**
     * bitmap rotation
     */
    private var rotation = 0f

    /**
     * original bitmap of the drawable, if any
     */
    private val bitmap: Bitmap?
        get() {
            // Only a BitmapDrawable yields a bitmap; any other drawable gives null, and onDraw
            // then draws nothing.
            val drawable = drawable
            var bm: Bitmap? = null
            if (drawable is BitmapDrawable) {
                bm = drawable.bitmap
            }
            return bm
        }

    /**
     * start values in touch events
     */
    private var swapX = 0f
    private var swapY = 0f

    /**
     * main view configurations
     */
    private var imageRect /* current image rect */: RectF? = null
    private var cropRect /* current frame rect */: RectF? = null

    /**
     * canvas config
     */
    private lateinit var paintFrame: Paint

    /**
     * Matrix positioning the image in the view
     */
    private val imgMatrix = Matrix()

    /** Current zoom value  */
    private var zoom = 1f

    /** Base scale of image  */
    private var baseScale = 1f

    /**
     * View-space pivot at the middle of the padded content area; setMatrix translates, scales and
     * rotates about it.
     */
    private var center = PointF()

    /**
     * is touch inside frame rect?
     */
    private var touchArea = TouchArea.OUT_OF_BOUNDS

    /**
     * Returns rectangle height of bitmap after apply transform
     *
     * @return height of bitmap after apply transform
     */
    fun rotatedHeight(angle: Float): Float = pickHeight(angle, bitmapWidth, bitmapHeight)

    /**
     * Returns rectangle width of bitmap after apply transform
     *
     * @return width of bitmap after apply transform
     */
    fun rotatedWidth(angle: Float): Float = pickWidth(angle, bitmapWidth, bitmapHeight)

    /**
     * Returns first value if bitmap is rotated to horizontal or last if vertical order. It's useful because
     * rectangle height is changed while image is being rotated
     */
    fun pickWidth(rotation: Float, width: Float, height: Float): Float = if (rotation % 180 != 0f) {
        // Any angle that is not a multiple of 180 swaps the sides: pickWidth(90f, 800f, 600f)
        // returns 600, while pickWidth(180f, 800f, 600f) returns 800.
        height
    } else {
        width
    }

    /**
     * Returns first value if bitmap is rotated to horizontal or last if vertical order. It's useful because
     * rectangle height is changed while image is being rotated
     */
    fun pickHeight(rotation: Float, width: Float, height: Float): Float = if (rotation % 180 != 0f) {
        width
    } else {
        height
    }

    /**
     * drawOverlay reconfigures this paint as its fill paint on each draw.
     */
    private val bitmapPaint = Paint()
    private var ratio = AspectRatio.SQUARE
    /**
     * Intrinsic drawable size, assigned in computeFitScale; rotatedWidth, rotatedHeight and
     * computeScale read these values, so they hold real sizes only after an initCrop.
     */
    private var bitmapWidth = 0f
    private var bitmapHeight = 0f
    /**
     * False until initCrop finishes; onDraw and onTouchEvent do nothing while it is false.
     */
    private var ready = false
    private var photo: Photo? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
    }

    /**
     * Return mapped rect after apply matrix
     */
    fun mapRectWith(srcRect: RectF, matrix: Matrix): RectF {
        val _r = RectF()

        // Matrix.mapRect stores the axis-aligned bounds of the transformed rect, so under rotation
        // the result encloses the rotated image.
        matrix.mapRect(_r, srcRect)

        return _r
    }

    /**
     * Return computed scale between requested dimensions and current bitmap size
     */
    fun computeScale(reqWidth: Int, reqHeight: Int): Float {
        val ratio = bitmapWidth / bitmapHeight

        // With no photo, the requested size is treated as unrotated.
        val index = photo?.index?.toFloat() ?: 0f

        // Divides by the requested side that limits the fit. For an 800x600 bitmap and a 400x300
        // request at index 0, 400/300 >= 800/600, so the result is 800/400 = 2 bitmap pixels per
        // request unit.
        val orientedScale: Float = if (
            pickWidth(index, reqWidth.toFloat(), reqHeight.toFloat()) / pickHeight(index, reqWidth.toFloat(), reqHeight.toFloat()) >= ratio) {
            bitmapWidth / pickWidth(index, reqWidth.toFloat(), reqHeight.toFloat())
        } else {
            bitmapHeight / pickHeight(index, reqWidth.toFloat(), reqHeight.toFloat())
        }

        return orientedScale
    }

    /**
     * Return the scale required to fit the picture in the view
     */
    fun computeFitScale(viewWidth: Int, viewHeight: Int, rotation: Float): Float {
        val drawable = drawable

        // Also refreshes bitmapWidth and bitmapHeight from the drawable; a side of zero or less
        // falls back to the view size.
        bitmapWidth = drawable.intrinsicWidth.toFloat()
        bitmapHeight = drawable.intrinsicHeight.toFloat()

        if (bitmapHeight <= 0f) {
            bitmapHeight = viewHeight.toFloat()
        }

        if (bitmapWidth <= 0f) {
            bitmapWidth = viewWidth.toFloat()
        }

        val viewRatio = viewWidth / viewHeight.toFloat()
        val bitmapRatio = rotatedWidth(rotation) / rotatedHeight(rotation)

        // Fits by the limiting side. For a 1000x500 view and a 2000x1000 bitmap at rotation 0,
        // both ratios are 2, giving 1000/2000 = 0.5. At rotation 90 the rotated size is 1000x2000,
        // ratio 0.5 < 2, giving 500/2000 = 0.25. The else branch is reached only when both
        // comparisons fail, as with NaN.
        when {
            bitmapRatio >= viewRatio -> return viewWidth / rotatedWidth(rotation)
            bitmapRatio < viewRatio -> return viewHeight / rotatedHeight(rotation)
            else -> return 1f
        }
    }

    /**
     * Ensures that crop rectangle will be in image bounds
     */
    fun clampCropRect() {
        // Moves the frame rather than resizing it: with crop left 5 and image left 10, offset is
        // -5 and both edges shift 5 to the right. currentCropRect is the same object as cropRect,
        // so each later check sees earlier shifts; when the frame is larger than the image, the
        // right and bottom checks run last and win.
        if (cropRect != null && imageRect != null) {

            val currentCropRect = cropRect!!
            val roundedImageRect = imageRect!!

            var offset = currentCropRect.left - roundedImageRect.left
            if (offset < 0) {
                cropRect!!.left -= offset
                cropRect!!.right -= offset
            }

            offset = currentCropRect.right - roundedImageRect.right
            if (offset > 0) {
                cropRect!!.left -= offset
                cropRect!!.right -= offset
            }

            offset = currentCropRect.top - roundedImageRect.top
            if (offset < 0) {
                cropRect!!.top -= offset
                cropRect!!.bottom -= offset
            }

            offset = currentCropRect.bottom - roundedImageRect.bottom
            if (offset > 0) {
                cropRect!!.top -= offset
                cropRect!!.bottom -= offset
            }
        }
    }

    /**
     * Crop rect mapped back to image coordinates
     */
    fun getActualCropRect(): RectF? {
        if (imageRect != null) {
            // Inverse of toViewRect: subtract the image origin, then divide by zoom * baseScale.
            // With zoom 0.5, baseScale 2, imageRect.left 40 and crop left 140, left becomes 140 -
            // 40 = 100. The result is then clamped at zero and at the scaled image edge.
            val deltaX = imageRect!!.left / zoom / baseScale
            val deltaY = imageRect!!.top / zoom / baseScale

            val imageX = imageRect!!.right / zoom / baseScale
            val imageY = imageRect!!.bottom / zoom / baseScale

            // cropRect is expected whenever imageRect is set, since initCrop assigns both.
            val scaledCropLeft = cropRect!!.left / zoom / baseScale - deltaX
            val scaledCropTop = cropRect!!.top / zoom / baseScale - deltaY
            val scaledCropRight = cropRect!!.right / zoom / baseScale - deltaX
            val scaledCropBottom = cropRect!!.bottom / zoom / baseScale - deltaY

            val left = Math.max(0f, scaledCropLeft)
            val top = Math.max(0f, scaledCropTop)
            val right = Math.min(imageX, scaledCropRight)
            val bottom = Math.min(imageY, scaledCropBottom)

            return RectF(left,top,right,bottom)
        }
        else {
            return null
        }
    }

    /**
     * Dims the image area outside the crop rect
     */
    fun drawOverlay(canvas: Canvas?) {
        if (canvas != null) {
            val inverseBitmapPaint = bitmapPaint

            inverseBitmapPaint.isAntiAlias = true
            inverseBitmapPaint.isFilterBitmap = true
            inverseBitmapPaint.color = Color.parseColor("#AA1C1C1C")
            inverseBitmapPaint.style = Paint.Style.FILL

            // The outer rect is wound clockwise and the crop rect counter-clockwise, so with the
            // default non-zero fill the crop area becomes a hole and only the image outside it is
            // dimmed; floor and ceil widen the image rect to whole pixels.
            val path = Path()
            val imageRect = imageRect!!
            val left = Math.floor(imageRect.left.toDouble()).toFloat()
            val top = Math.floor(imageRect.top.toDouble()).toFloat()
            val right = Math.ceil(imageRect.right.toDouble()).toFloat()
            val bottom = Math.ceil(imageRect.bottom.toDouble()).toFloat()

            path.addRect(RectF(left, top, right, bottom), Path.Direction.CW)
            path.addRect(cropRect!!, Path.Direction.CCW)

            canvas.drawPath(path, inverseBitmapPaint)
        }
    }

    /**
     * Moves frame rect and corresponding coordinates
     */
    fun moveCropRect(dx: Float, dy: Float) {
        // Does nothing until initCrop has created cropRect; each move is clamped so the frame
        // stays inside imageRect.
        cropRect?.let {
            it.left += dx
            it.right += dx
            it.top += dy
            it.bottom += dy
            clampCropRect()
        }
    }

    /**
     * Resets the touch state after the gesture ends
     */
    fun resetTouch() {
        touchArea = TouchArea.OUT_OF_BOUNDS
        invalidate()
    }

    /**
     * Called if there was an event with MotionEvent.ACTION_DOWN. Records the touch start and checks whether it is inside the crop rect
     */
    fun startTouch(event: MotionEvent) {
        invalidate()

        swapX = event.x
        swapY = event.y

        val cropRect = cropRect
        // Edges count as inside; a touch outside leaves touchArea unchanged, which is
        // OUT_OF_BOUNDS after resetTouch.
        if (cropRect != null && cropRect.left <= event.x && cropRect.right >= event.x &&
            cropRect.top <= event.y && cropRect.bottom >= event.y) {
            touchArea = TouchArea.CENTER
        }
    }

    /**
     * Moves the crop rect with the touch and invalidates the view.
     */
    fun moveTouch(event: MotionEvent) {
        // The delta is measured from the previous event, because swapX and swapY advance after
        // every move: a down at x=100 followed by moves to 104 and 110 shifts the frame by 4, then
        // 6.
        var moveX = event.x - swapX
        var moveY = event.y - swapY

        when (touchArea) {
            TouchArea.CENTER -> moveCropRect(moveX, moveY)
            else -> {}
        }

        invalidate()

        swapX = event.x
        swapY = event.y

        // Writes the crop back to the photo on every move, even when the frame did not move.
        photo?.bounds = getActualCropRect()
    }
    /**
     * Changes view when the event has occurred.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {

        // Returning false before initCrop lets touches fall through to the parent.
        if (!ready) {
            return false
        }

        if (event == null) {
            return false
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startTouch(event)
                return true

            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Lets the parent intercept again once the gesture ends.
                parent.requestDisallowInterceptTouchEvent(false)
                resetTouch()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                moveTouch(event)
                // Only a drag that began inside the frame keeps the parent, such as a scrolling
                // container, from taking over the gesture.
                if (touchArea != TouchArea.OUT_OF_BOUNDS) {
                    // disallow parent to intercept touch events
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                return true
            }
        }

        return false
    }

    override fun onDraw(canvas: Canvas?) {
        if (ready) {
            paintFrame = Paint()
            paintFrame.isAntiAlias = true
            paintFrame.style = Paint.Style.STROKE
            paintFrame.color = ContextCompat.getColor(context, R.color.yellow100)
            paintFrame.strokeWidth = 5f

            val paint = Paint()
            paint.isFilterBitmap = true
            val bmp = bitmap ?: return
            Logger.d(TAG, "bitmap size = %d, %d", bmp.width, bmp.height)
            if (canvas == null) {
                return
            }
            canvas.drawBitmap(bmp, imgMatrix, paint)
            val photo = photo

            // Dimming and the frame are drawn only for photos without a description, and each such
            // draw also writes the crop back to photo.bounds.
            if (photo != null && !photo.hasDescription()) {
                drawOverlay(canvas)

                cropRect?.let {
                    canvas.drawRect(it, paintFrame)
                }

                photo.bounds = getActualCropRect()
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Each layout pass rebuilds the crop from the padded size stored by onMeasure, once a
        // drawable is set.
        if (drawable != null) {
            initCrop(viewWidth, viewHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the spec sizes as they are, whatever the measure mode, then keeps the area inside
        // the padding for the crop math.
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        setMeasuredDimension(widthSize, heightSize)

        viewWidth = widthSize - paddingLeft - paddingRight
        viewHeight = heightSize - paddingTop - paddingBottom
    }

    /**
     * Initialize crop frameRect and image matrix according to new dimensions
     */
    fun initCrop(width: Int, height: Int) {
        // A zero-sized area cannot give a fit scale, so initialization waits and ready keeps its
        // value.
        if (width == 0 || height == 0) {
            return
        }

        center = PointF(paddingLeft + viewWidth * 0.5f, paddingTop + viewHeight * 0.5f)

        // Order matters: computeFitScale also loads bitmapWidth and bitmapHeight, which setMatrix
        // and the imageRect mapping use, and cropRect needs both imageRect and baseScale.
        zoom = computeFitScale(viewWidth, viewHeight, rotation)

        setMatrix()

        imageRect = mapRectWith(RectF(0f, 0f, bitmapWidth, bitmapHeight), imgMatrix)

        // Requires a photo with bounds, set through setCropImage, or this throws
        // NullPointerException; photo.offset x and y serve as the requested width and height for
        // baseScale.
        photo!!.let {
            baseScale = computeScale(it.offset.x, it.offset.y)
            Logger.d(TAG, "!! image scale: %f", baseScale)
            cropRect = toViewRect(it.bounds!!)
            Logger.d(TAG, "!! rect: %s", cropRect)
        }

        Logger.log(TAG, "$bitmapWidth, $bitmapHeight")

        ready = true

        invalidate()
    }

    fun setCurrentFrameRect(r: RectF) {
        // Only updates the model; the on-screen cropRect is not recomputed here.
        photo?.bounds = r
    }

    /**
     * Scales photo-space bounds by zoom * baseScale, shifts them to the image origin, then clips
     * them to imageRect. With zoom 0.5, baseScale 2 and imageRect starting at (40, 0), bounds
     * (100, 0, 300, 200) become (140, 0, 340, 200) before clipping.
     */
    fun toViewRect(r: RectF): RectF {
        val viewRect = RectF()

        viewRect.set(
                r.left * zoom * baseScale,
                r.top * zoom * baseScale,
                r.right * zoom * baseScale,
                r.bottom * zoom * baseScale)

        val offsetX = imageRect!!.left
        val offsetY = imageRect!!.top
        viewRect.offset(offsetX, offsetY)

        val imageRectX = imageRect!!

        with(viewRect) {
            left = Math.max(imageRectX.left, left)
            top = Math.max(imageRectX.top, top)
            right = Math.min(imageRectX.right, right)
            bottom = Math.min(imageRectX.bottom, bottom)
        }

        return viewRect
    }

    fun refreshCrop() {
        if (drawable != null) {
            initCrop(viewWidth, viewHeight)
        }
    }

    fun setCropImage(photo: Photo) {
        this.photo = photo
    }

    fun setImageRatio(ratio: AspectRatio) {
        this.ratio = ratio
    }

    override fun setImageURI(uri: Uri?) {
        // Cleared before the new image loads, so drawing and touches are ignored until initCrop
        // completes again.
        ready = false
        super.setImageURI(uri)
        Logger.log(TAG, "set image uri")
        uri?.let {
            // Rotation is read from the URI through ImageUtils; a null URI keeps the previous
            // rotation.
            rotation = ImageUtils.getUriOrientation(uri).toFloat()
        }

        refreshCrop()
    }

    /**
     * Resets the image matrix for the current center, zoom and rotation
     */
    fun setMatrix() {

        imgMatrix.reset()

        // Centers the bitmap on center, then scales and rotates about that point. A 2000x1000
        // bitmap with center (500, 250) is translated by (-500, -250), and zoom 0.5 makes it span
        // (0, 0) to (1000, 500).
        imgMatrix.setTranslate(center.x  - bitmapWidth * 0.5f, center.y - bitmapHeight * 0.5f)

        imgMatrix.postScale(zoom, zoom, center.x, center.y)

        imgMatrix.postRotate(rotation, center.x, center.y)
    }

    companion object {
        private val TAG = Logger.makeLogTag(CropImageView::class.java)!!
    }
}
