/*
 * Drives a post stream view. bindStream subscribes to the stream's posts and hands the view a
 * fresh copy of each emitted list on the main thread, loadMore pages through the stream one
 * request at a time, and release cancels the subscription before detaching.
 */
package unnamed

import com.braroto.cashstagram.model.PostStream
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Shows a PostStream's posts in the view, loads the next page when the view asks, and sends the
 * impressions the view collected.
 */
class StreamPresenter(override val view: PostStreamView) : BaseGramPresenter<PostStreamView>(view), StreamPresenterApi {

    override var stream: PostStream? = null
        private set

    private var streamDisposable: Disposable? = null
    private var loading = false

    override fun bindStream(stream: PostStream, startIndex: Int) {
        this.stream = stream
        // A rebind drops the previous subscription, so an old stream can no longer push its posts
        // to the view.
        streamDisposable?.dispose()
        streamDisposable = stream.postsSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ posts ->
                view.setPosts(ArrayList(posts))
            }, {
                handleError(it)
            })
            .also { addDisposable(it) }
        if (startIndex > 0) {
            view.scrollToPosition(startIndex)
        }
    }

    override fun loadMore() {
        val stream = stream ?: return
        // The loading flag drops calls while a page request is in flight; success and failure both
        // clear it.
        if (loading || !stream.hasMore) return
        loading = true
        stream.loadNextPage()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading = false
            }, {
                loading = false
                view.errorViewType = ErrorViewType.NETWORK_ERROR
                handleError(it)
            })
            .also { addDisposable(it) }
    }

    override fun refresh() {
        // Rebinding resubscribes to the same stream's posts and skips the scroll, since startIndex
        // is 0.
        stream?.let { bindStream(it, 0) }
    }

    override fun release() {
        streamDisposable?.dispose()
        streamDisposable = null
        detach()
    }

    override fun trackImpressions(impressions: List<Impression>) {
        if (impressions.isEmpty()) return
        GramRepository.sendImpressions(impressions)
            .subscribe({}, { Logger2.error(tag, "error=%s", it.message) })
            .also { addDisposable(it) }
    }
}
