package unnamed

/**
 * The puzzle screen's presenter (PuzzleDetailPresenter), as PuzzleActivity calls it.
 */
interface PuzzlePresenter : LifecycleCallbacks {
    fun dismiss()

    fun hideCelebration()

    fun showCelebration()

    fun showShareImage(
        capturedImage: android.graphics.Bitmap,
        puzzle: Puzzle,
    )

    fun setProgress(progress: kotlin.Int)
}
