/*
 * Drives the puzzle detail screen: onStart loads the puzzle through PuzzleCompleter into the
 * summary, and pickPiece sends a pick and shows the board. Both requests show a cancelable
 * progress dialog, send failures to showError and add their subscriptions to the inherited
 * disposables. A separate one-second timer calls hideLoading until stopTimer.
 */
package unnamed

import android.graphics.Bitmap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.cashstagram.network.NetworkException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PuzzleDetailPresenter(
    view: PuzzleView,
    private val puzzleId: Int,
    private val puzzlePieceHelper: PuzzleSplitter
) : BasePresenter(view), PuzzlePresenter {
    override val view: PuzzleView = view
    /**
     * Kept out of disposables so it can be stopped and restarted alone; null while no timer runs.
     */
    private var timerDisposable: Disposable? = null
    override fun stopTimer() {
        timerDisposable?.dispose()
        timerDisposable = null
    }

    override fun startTimer() {
        // Stopping first means repeated calls never leave two intervals running.
        stopTimer()
        // Ticks at once and then every second, calling hideLoading on the main thread. It is not
        // added to disposables, so only stopTimer stops it.
        timerDisposable =
            Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                Consumer { view.hideLoading() }
            ) { error ->
                Logger2.d(
                    tag,
                    "error=%s",
                    error.message
                )
                FirebaseCrashlytics.getInstance().recordException(error)
            }
    }

    override fun onStart() {
        super.onStart()
        loadData()
    }

    /**
     * Code 433 shows the nickname view with the message, or an empty string if it is null; 1101
     * and 1108 show an error notice; other network codes show a warning; any other throwable shows
     * the empty state.
     */
    fun showError(error: Throwable) {
        Logger2.d(tag, "error=%s", error.message)
        if (error is NetworkException) {
            val ne = error as NetworkException
            when (ne.code) {
                433 -> view.showNickname(ne.message ?: "")
                1101, 1108 -> view.showErrorNotice(ne.message)
                else -> view.showWarning(ne.message)
            }
        } else {
            view.showEmptyState()
        }
    }

    private fun loadData() {
        val userId = AppPrefs.getUserId() ?: ""
        // A missing user id is sent as an empty string, and doOnTerminate hides the dialog on both
        // success and error.
        ApiRepository.fetchPuzzleDetail(puzzleId, userId)
            .doOnSubscribe { view.showCancelableProgressDialog(true) }
            .doOnTerminate { view.hideProgressDialog() }
            .map { puzzle -> PuzzleCompleter(puzzle) }
            .subscribe(
                Consumer { puzzle -> view.showSummary(puzzle) },
                { throwable -> showError(throwable) }
            ).also { disposables.add(it) }
    }

    override fun pickPiece(pieceId: Int) {
        val userId = AppPrefs.getUserId() ?: ""
        ApiRepository.pickPuzzle(pieceId, userId)
            .doOnSubscribe { view.showCancelableProgressDialog(true) }
            .subscribe({ result ->
                view.hideProgressDialog()
                view.showBoard(pieceId, result.piece, result.duplicated, result.completed, result.rewardInfo)
            }) { error ->
                view.hideProgressDialog()
                showError(error)
            }.also { disposables.add(it) }
    }

    override fun showPieces(puzzleBitmap: Bitmap, puzzle: Puzzle) {
        // The grid side is the truncated square root of puzzleCount: 16 gives 4, and 10 gives 3.
        val count = kotlin.math.sqrt(puzzle.puzzleCount.toDouble()).toInt()
        val pieces = puzzlePieceHelper.splitIntoPieces(puzzleId, puzzleBitmap, count)
        view.showPuzzlePieces(puzzle.pieces, pieces)
    }

    override fun trackPage() {
        // Tags the page view with this screen's puzzle id.
        AnalyticsHelper.trackPage(view.getPageName(), "puzzle_id", puzzleId)
    }
}
