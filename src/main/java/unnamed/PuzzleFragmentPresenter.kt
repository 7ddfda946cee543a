package unnamed

import com.braroto.cashstagram.network.NetworkException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Puzzle list presenter: loads the user's puzzles on start, then one native ad (Max first, Pangle when Max has
 * none), and ticks every second so the rows' time left stays current.
 */
class PuzzleFragmentPresenter(
    override val view: PuzzleListView,
    private val maxNativeAdHelper: MaxNativeAdManager,
    private val pangleNativeAdHelper: PangleFeedAdLoader
) : BasePresenter(view), ListActions {

    private var timerDisposable: Disposable? = null

    override fun onStart() {
        super.onStart()
        loadPuzzles()
        startTimer()
    }

    override fun onStop() {
        super.onStop()
        timerDisposable?.dispose()
        timerDisposable = null
    }

    /** Releases the Max native ad (the screen is going away). */
    override fun onRefresh() {
        maxNativeAdHelper.destroy()
    }

    /** Drops the cached Pangle ad (the screen is going away). */
    override fun onLoadMore() {
        pangleNativeAdHelper.clearNativeAd()
    }

    private fun loadPuzzles() {
        val userId = AppPrefs.getUserId() ?: ""
        ApiRepository.fetchPuzzles(userId)
            .doOnSubscribe { view.showCancelableProgressDialog(true) }
            .doOnTerminate { view.hideProgressDialog() }
            .subscribe({ puzzles ->
                view.showItems(puzzles)
                if (puzzles.isNotEmpty()) loadMaxNativeAd()
            }, { error -> showError(error) })
            .also { disposables.add(it) }
    }

    private fun showError(error: Throwable) {
        Logger2.d(tag, "error=%s", error.message)
        FirebaseCrashlytics.getInstance().recordException(error)
        // 433 asks for an app update; other server errors show their message; anything else is a failed connection.
        if (error is NetworkException) {
            if (error.code == 433) view.showUpdateDialog(error.message) else view.showErrorDialog(error.message)
        } else {
            view.showErrorCodeDialog(-1)
        }
    }

    private fun loadMaxNativeAd() {
        maxNativeAdHelper.loadNativeAdView(MaxNativeAdManager.SpaceType.PUZZLE)
            .subscribe({ ad -> view.showMaxAd(ad) }, { error ->
                Logger2.d(tag, "error=%s", error.message)
                loadPangleNativeAd()
            })
            .also { disposables.add(it) }
    }

    private fun loadPangleNativeAd() {
        pangleNativeAdHelper.loadNativeAd(PangleFeedAdLoader.SpaceType.PUZZLE)
            .subscribe({ ad -> view.showTtAd(ad) }, { error -> Logger2.d(tag, "error=%s", error.message) })
            .also { disposables.add(it) }
    }

    private fun startTimer() {
        timerDisposable?.dispose()
        timerDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.refreshItems() }, { error -> Logger2.d(tag, "error=%s", error.message) })
    }
}
