package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.quatavo.model.PuzzlePiece
import kotlin.math.abs

/**
 * 퍼즐 이미지를 여러 개의 퍼즐 조각으로 분할
 *
 * @param context: 컨텍스트
 * @param imageView: 퍼즐 이미지를 표시하는 ImageView
 */
class PuzzleSplitter(
    private val context: Context,
    private val imageView: ImageView,
) {
    /**
     * ImageView 내에서 실제 퍼즐 이미지가 표시되는 영역을 계산
     *
     * ImageView의 scaleType에 따라 이미지가 늘어나거나 줄어들 수 있으므로,
     * Matrix에서 스케일 정보를 추출하여 여백을 제외한 실제 표시 영역을 구함
     *
     * @param imageView: 퍼즐 이미지를 표시하는 ImageView
     */
    fun getDisplayedBounds(imageView: ImageView?): IntArray {
        // Layout is [left, top, width, height]; it stays all zeros when there is no view or no
        // drawable.
        val bounds = IntArray(4)
        if (imageView == null || imageView.drawable == null) return bounds

        // 1. ImageMatrix에서 스케일 계수 추출
        val matrixValues = FloatArray(9)
        imageView.imageMatrix.getValues(matrixValues)
        // Only the scale entries are read. The matrix translation is ignored, so the image is
        // assumed to be centered.
        val scaleX = matrixValues[Matrix.MSCALE_X]
        val scaleY = matrixValues[Matrix.MSCALE_Y]

        // 2. 원본 드로어블 사이즈
        val drawable = imageView.drawable
        val originalBitmapWidth = drawable.intrinsicWidth
        val originalBitmapHeight = drawable.intrinsicHeight

        // 3. 스케일 계수를 적용한 실제 영역 크기
        val scaledWidth: Int = Math.round(originalBitmapWidth * scaleX)
        val scaledHeight: Int = Math.round(originalBitmapHeight * scaleY)

        // 4. ImageView 중앙에 놓인 이미지의 좌측/상단 좌표 계산 (이미지가 ImageView보다 크면 음수)
        val clickableStartX: Int = (imageView.width - scaledWidth) / 2
        val clickableStartY: Int = (imageView.height - scaledHeight) / 2

        bounds[0] = clickableStartX
        bounds[1] = clickableStartY
        bounds[2] = scaledWidth
        bounds[3] = scaledHeight

        return bounds
    }

    /**
     * 퍼즐 이미지를 여러 개의 퍼즐 조각으로 분할하는 메인 메소드
     *
     * @param puzzleId: 분할 로직 에러 트래킹용 Id
     * @param puzzleImage: 원본 퍼즐 이미지 (하나의 비트맵)
     * @param puzzleCount: 퍼즐 한 줄당 조각 개수 (n조각)
     * @return: n*n개의 퍼즐 조각 리스트
     */
    fun splitIntoPieces(puzzleId: Int, puzzleImage: Bitmap, puzzleCount: Int): List<PuzzlePiece> {
        val puzzlePieceImages: MutableList<PuzzlePiece> = mutableListOf()

        // 1. 퍼즐 원본 이미지가 표시되는 실제 영역 인덱스 조회
        val imgBounds = getDisplayedBounds(this.imageView)

        val scaledBitmapLeft = imgBounds[0]
        val scaledBitmapTop = imgBounds[1]
        val scaledBitmapWidth = imgBounds[2]
        val scaledBitmapHeight = imgBounds[3]

        // 2. 여백을 제외한 이미지 크기
        val scaledImageWidth = scaledBitmapWidth - abs(scaledBitmapLeft) * 2
        val scaledImageHeight = scaledBitmapHeight - abs(scaledBitmapTop) * 2

        // If nothing visible remains, the values are reported and an empty list is returned before
        // any pool bitmap is taken.
        if (scaledImageWidth <= 0 || scaledImageHeight <= 0) {
            AnalyticsHelper.trackEvent(
                "cropped_puzzle_image_error",
                "puzzle_piece",
                "puzzle_id", puzzleId,
                "puzzle_count", puzzleCount,
                "scaled_bitmap_left", scaledBitmapLeft,
                "scaled_bitmap_top", scaledBitmapTop,
                "scaled_bitmap_width", scaledBitmapWidth,
                "scaled_bitmap_height", scaledBitmapHeight,
                "cropped_image_width", scaledImageWidth,
                "cropped_image_height", scaledImageHeight,
            )
            return puzzlePieceImages
        }

        // 3. 원본 퍼즐 이미지를 스케일해 새로운 비트맵으로 생성
        val scaledBitmap: Bitmap = Glide.get(context)
            .bitmapPool
            .get(scaledBitmapWidth, scaledBitmapHeight, Bitmap.Config.ARGB_8888)

        val scaleMatrix = Matrix()
        scaleMatrix.setScale(
            scaledBitmapWidth.toFloat() / puzzleImage.width,
            scaledBitmapHeight.toFloat() / puzzleImage.height,
        )

        // 3-1. 스케일된 원본 이미지를 그림
        Canvas(scaledBitmap).apply {
            drawBitmap(puzzleImage, scaleMatrix, null)
        }

        // 4. 여백을 제외한 영역만을 크롭해 새로운 비트맵 생성
        val croppedBitmap: Bitmap = Glide.get(context)
            .bitmapPool
            .get(scaledImageWidth, scaledImageHeight, Bitmap.Config.ARGB_8888)

        val croppedSrcRect = Rect(
            abs(scaledBitmapLeft),
            abs(scaledBitmapTop),
            abs(scaledBitmapLeft) + scaledImageWidth,
            abs(scaledBitmapTop) + scaledImageHeight,
        )

        val croppedDstRect = RectF(0F, 0F, scaledImageWidth.toFloat(), scaledImageHeight.toFloat())

        Canvas(croppedBitmap).apply {
            drawBitmap(scaledBitmap, croppedSrcRect, croppedDstRect, null)
        }

        // 5. 이제 크롭된 퍼즐 이미지를 puzzleCount*puzzleCount 개의 퍼즐 조각으로 분할
        //    분할된 이미지의 x축, y축 길이를 구함
        val piecesWidth = scaledImageWidth / puzzleCount
        val piecesHeight = scaledImageHeight / puzzleCount

        var rowCroppedImageTop = 0
        for (row in 0 until puzzleCount) {
            var columnCroppedImageLeft = 0
            for (column in 0 until puzzleCount) {
                // 5-1. 첫 행/첫 열을 제외한 조각은 앞쪽(왼쪽/위쪽) 돌출부를 담기 위한 패딩 값 계산
                val paddingWidth = if (column > 0) piecesWidth / 3 else 0
                val paddingHeight = if (row > 0) piecesHeight / 3 else 0

                // 5-1. 패딩이 포함된 퍼즐 조각 이미지를 저장할 새로운 비트맵 생성
                val currentPieceBitmap: Bitmap = Glide.get(context)
                    .bitmapPool
                    .get(piecesWidth + paddingWidth, piecesHeight + paddingHeight, Bitmap.Config.ARGB_8888)

                // 5-2. 크롭된 비트맵에서 앞쪽 패딩을 포함한 조각 영역을 퍼즐 조각 비트맵으로 복사
                //      크롭 작업을 통해 분할된 퍼즐 조각은 직사각형 상태의 퍼즐 조각 이미지임
                Canvas(currentPieceBitmap).apply {
                    // The source starts paddingWidth before the piece so the neighbour's pixels
                    // under the tab are copied. It stays inside the bitmap because padding only
                    // occurs when the offset is at least one piece.
                    val src = Rect(
                        columnCroppedImageLeft - paddingWidth,
                        rowCroppedImageTop - paddingHeight,
                        (columnCroppedImageLeft - paddingWidth) + (piecesWidth + paddingWidth),
                        (rowCroppedImageTop - paddingHeight) + (piecesHeight + paddingHeight),
                    )

                    drawBitmap(
                        croppedBitmap,
                        src,
                        RectF(0F, 0F, (piecesWidth + paddingWidth).toFloat(), (piecesHeight + paddingHeight).toFloat()),
                        null,
                    )
                }

                // 5-3. 퍼즐 조각 뷰를 만들고 위치와 크기를 저장
                val puzzlePiece = PuzzlePiece(context).also { pIType ->
                    pIType.setImageBitmap(currentPieceBitmap)

                    // x좌표, y좌표, 넓이, 높이 순으로 저장
                    pIType.solvedRow = columnCroppedImageLeft - paddingWidth
                    pIType.solvedColumn = rowCroppedImageTop - paddingHeight
                    pIType.currentRow = piecesWidth + paddingWidth
                    pIType.currentColumn = piecesHeight + paddingHeight

                    // Every piece outside the first column is marked placed.
                    if (paddingWidth > 0) {
                        pIType.placed = true
                    }
                }

                // 6. 직사각형 퍼즐 조각을 돌출부와 홈이 있는 퍼즐 조각 모양으로 변형
                val puzzleOutlineBitmap = Glide.get(context).bitmapPool.get(
                    piecesWidth + paddingWidth,
                    piecesHeight + paddingHeight,
                    Bitmap.Config.ARGB_8888,
                )

                // 돌출부/홈의 깊이 (조각 높이의 1/4)
                val half = piecesHeight / 4
                val puzzleOutlineCanvas = Canvas(puzzleOutlineBitmap)

                val path = Path().apply {
                    moveTo((0 + paddingWidth).toFloat(), (0 + paddingHeight).toFloat())
                }

                // 6-1. 왼쪽 상단부터 오른쪽 상단까지
                if (row == 0) {
                    path.lineTo(
                        currentPieceBitmap.width.toFloat(),
                        (0 + paddingHeight).toFloat(),
                    )
                } else {
                    // The tab spans the middle third of the edge, from 1/3 to 2/3. Controls at 1/6
                    // and 5/6 widen its head.
                    path.lineTo(
                        (0 + paddingWidth) + (currentPieceBitmap.width - paddingWidth) / 3F,
                        (0 + paddingHeight).toFloat(),
                    )
                    // Control points above paddingHeight make the top tab protrude upward into the
                    // padding. The "/ 6 * 5F" divides as Int first, so a 100px edge gives 80, not
                    // 83.3.
                    path.cubicTo(
                        (0 + paddingWidth) + (currentPieceBitmap.width - paddingWidth) / 6F,
                        (0 + paddingHeight - half).toFloat(),
                        (0 + paddingWidth) + (currentPieceBitmap.width - paddingWidth) / 6 * 5F,
                        (0 + paddingHeight - half).toFloat(),
                        (0 + paddingWidth) + (currentPieceBitmap.width - paddingWidth) / 3 * 2F,
                        (0 + paddingHeight).toFloat(),
                    )
                    path.lineTo(
                        currentPieceBitmap.width.toFloat(),
                        (0 + paddingHeight).toFloat(),
                    )
                }

                // 6-2. 오른쪽 상단부터 오른쪽 하단까지
                if (column == puzzleCount - 1) {
                    path.lineTo(
                        currentPieceBitmap.width.toFloat(),
                        currentPieceBitmap.height.toFloat(),
                    )
                } else {
                    path.lineTo(
                        currentPieceBitmap.width.toFloat(),
                        (0 + paddingHeight) + (currentPieceBitmap.height - paddingHeight) / 3F,
                    )
                    // Controls move inward from the right edge, cutting a notch that receives the
                    // next column's left tab.
                    path.cubicTo(
                        (currentPieceBitmap.width - half).toFloat(),
                        (0 + paddingHeight) + (currentPieceBitmap.height - paddingHeight) / 6F,
                        (currentPieceBitmap.width - half).toFloat(),
                        (0 + paddingHeight) + (currentPieceBitmap.height - paddingHeight) / 6 * 5F,
                        currentPieceBitmap.width.toFloat(),
                        (0 + paddingHeight) + (currentPieceBitmap.height - paddingHeight) / 3 * 2F,
                    )
                    path.lineTo(
                        currentPieceBitmap.width.toFloat(),
                        currentPieceBitmap.height.toFloat(),
                    )
                }

                // 6-3. 오른쪽 하단부터 왼쪽 하단까지
                if (row == puzzleCount - 1) {
                    path.lineTo(
                        (0 + paddingWidth).toFloat(),
                        currentPieceBitmap.height.toFloat(),
                    )
                } else {
                    path.lineTo(
                        (0 + paddingWidth) + (currentPieceBitmap.width - paddingWidth) / 3 * 2F,
                        currentPieceBitmap.height.toFloat(),
                    )
                    // Controls move up from the bottom edge, cutting a notch for the next row's
                    // top tab. The curve runs right to left to keep the path going in one
                    // direction.
                    path.cubicTo(
                        (0 + paddingWidth) + (currentPieceBitmap.width - paddingWidth) / 6 * 5F,
                        (currentPieceBitmap.height - half).toFloat(),
                        (0 + paddingWidth) + (currentPieceBitmap.width - paddingWidth) / 6F,
                        (currentPieceBitmap.height - half).toFloat(),
                        (0 + paddingWidth) + (currentPieceBitmap.width - paddingWidth) / 3F,
                        currentPieceBitmap.height.toFloat(),
                    )
                    path.lineTo(
                        (0 + paddingWidth).toFloat(),
                        currentPieceBitmap.height.toFloat(),
                    )
                }

                // 6-4. 왼쪽 하단부터 왼쪽 상단까지
                if (column == 0) {
                    path.close()
                } else {
                    path.lineTo(
                        (0 + paddingWidth).toFloat(),
                        (0 + paddingHeight) + (currentPieceBitmap.height - paddingHeight) / 3 * 2F,
                    )
                    // Controls left of paddingWidth make the left tab protrude into the left
                    // padding.
                    path.cubicTo(
                        (0 + paddingWidth - half).toFloat(),
                        (0 + paddingHeight) + (currentPieceBitmap.height - paddingHeight) / 6 * 5F,
                        (0 + paddingWidth - half).toFloat(),
                        (0 + paddingHeight) + (currentPieceBitmap.height - paddingHeight) / 6F,
                        (0 + paddingWidth).toFloat(),
                        (0 + paddingHeight) + (currentPieceBitmap.height - paddingHeight) / 3F,
                    )
                    path.close()
                }

                // 6-5. 현재 퍼즐 조각 이미지를 경로 모양으로 잘라내기
                puzzleOutlineCanvas.apply {
                    val puzzlePiecePaint = Paint().apply {
                        color = Color.BLACK
                        style = Paint.Style.FILL
                    }
                    // The path must be filled before the bitmap is drawn. SRC_IN then keeps bitmap
                    // pixels only where the fill is, leaving the rest transparent.
                    drawPath(path, puzzlePiecePaint)

                    puzzlePiecePaint.apply {
                        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                    }
                    drawBitmap(currentPieceBitmap, 0F, 0F, puzzlePiecePaint)
                }

                // 6-6. 반투명 흰색 테두리 그리기
                val outlinePaint = Paint().apply {
                    color = -0x7f000001
                    style = Paint.Style.STROKE
                    strokeWidth = 8F
                }
                // The stroke is centered on the path, so half of its 8px width falls outside the
                // filled shape.
                puzzleOutlineCanvas.drawPath(path, outlinePaint)


                // 6-7. 반투명 검정 외곽선 그리기
                val outlineBorderPaint = Paint().apply {
                    color = Int.MIN_VALUE
                    style = Paint.Style.STROKE
                    strokeWidth = 3F
                }
                // Drawn after the white stroke, so the 3px line sits centered on top of the 8px
                // one.
                puzzleOutlineCanvas.drawPath(path, outlineBorderPaint)

                // 7. 변형된 비트맵을 편집된 퍼즐 조각 이미지로 만들어 실제 퍼즐 조각 이미지로 설정
                puzzlePiece.setImageBitmap(puzzleOutlineBitmap)

                // 8. 최종 해당 조각 이미지를 저장
                puzzlePieceImages.add(puzzlePiece)

                // 9. 다음 열의 크롭 시작 위치로 이동
                columnCroppedImageLeft += piecesWidth
            }
            // 10. 다음 행의 크롭 시작 위치로 이동
            rowCroppedImageTop += piecesHeight
        }

        return puzzlePieceImages
    }
}
