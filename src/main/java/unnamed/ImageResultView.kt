package unnamed

/**
 * Result screen contract: celebration, share image with its puzzle, progress, dismiss.
 */
interface ImageResultView : LifecycleCallbacks {
    fun dismiss()

    fun hideCelebration()

    fun showCelebration()

    fun showShareImage(
        capturedImage: android.graphics.Bitmap,
        puzzle: Puzzle,
    )

    fun setProgress(progress: kotlin.Int)
}
