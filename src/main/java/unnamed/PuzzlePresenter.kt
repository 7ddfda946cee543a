package unnamed

/**
 * The puzzle screen's presenter (PuzzleDetailPresenter), as PuzzleActivity calls it.
 */
interface PuzzlePresenter : LifecycleCallbacks {
    fun trackPage()

    fun startTimer()

    fun stopTimer()

    fun showPieces(
        capturedImage: android.graphics.Bitmap,
        puzzle: Puzzle,
    )

    fun pickPiece(pieceId: kotlin.Int)
}
