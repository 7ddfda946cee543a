/*
 * Drives a channel page. start shows empty tabs, then loads the summary and the first tab. Every
 * request is an Rx subscription kept in one CompositeDisposable that destroy clears. A channelId
 * of -1 means the user's own channel. Each call that returns a changed channel passes it to
 * CashRepository first and then to showSummary, and any failure ends as a notice with the error's
 * message.
 */
package unnamed

import android.net.Uri
import com.braroto.cashstagram.data.CashstagramData
import io.reactivex.disposables.CompositeDisposable
import java.io.File

/**
 * Presenter of a channel page: loads the channel (summary), lists its posts per tab (posts, voted posts), renames
 * the channel and uploads its profile image; every change is passed to CashRepository so other lists follow.
 */
class ChannelPresenter(private val view: ChannelPageView, private val channelId: Int) : ChannelPresenterApi {
    private val disposables = CompositeDisposable()
    /**
     * Pairs of post slug and tab title; a pair's place in this list is the tab index the view
     * uses.
     */
    private val tabs = listOf(PostSlug.POSTS to "게시물", PostSlug.VOTES to "투표한 글")
    /**
     * One ChannelTab per tab, each empty until selectTab loads it; an entry is replaced, not
     * changed, when its posts arrive.
     */
    private val items = tabs.map { ChannelTab(it.second, emptyList()) }.toMutableList()

    override fun start() {
        view.showItems(items)
        loadSummary()
        selectTab(0)
    }

    private fun loadSummary() {
        val source = if (channelId == -1) GramRepository.getMyChannelInfo() else GramRepository.getChannelInfo(channelId)
        disposables.add(source.subscribe({
            CashRepository.updateChannel(it)
            view.showSummary(it)
        }, ::showError))
    }

    override fun selectTab(index: Int) {
        // An index outside the tabs is ignored.
        val (slug, title) = tabs.getOrNull(index) ?: return
        val id = if (channelId == -1) CashstagramData.myChannelId else channelId
        // Loads page 1 only; the result replaces that tab's entry, and only that tab is redrawn.
        disposables.add(GramRepository.getChannelPosts(id, 1, slug).subscribe({ posts ->
            items[index] = ChannelTab(title, posts)
            view.showItemAt(index, items[index])
        }, ::showError))
    }

    override fun updateDisplayName(displayName: String) {
        // A blank name is dropped without a request; any other name is sent trimmed.
        if (displayName.isBlank()) return
        view.showProgressDialog("", false)
        disposables.add(GramRepository.updateChannelInfo(displayName = displayName.trim()).subscribe({
            view.hideProgressDialog()
            CashRepository.updateChannel(it)
            view.showSummary(it)
        }, {
            view.hideProgressDialog()
            showError(it)
        }))
    }

    override fun uploadProfileImage(uri: Uri, file: File) {
        view.showProgressDialog("", false)
        disposables.add(GramRepository.uploadChannelProfileImage(file).subscribe({
            view.hideProgressDialog()
            CashRepository.updateChannel(it)
            view.showSummary(it)
        }, {
            view.hideProgressDialog()
            showError(it)
        }))
    }

    override fun deleteChannelImages() {
        view.showProgressDialog("", false)
        // The background is deleted only after the profile image delete succeeds, and the channel
        // it returns is the one shown; if either step fails, the rest is skipped.
        disposables.add(GramRepository.deleteChannelProfileImage()
            .concatMap { GramRepository.deleteChannelBackground() }
            .subscribe({
                view.hideProgressDialog()
                CashRepository.updateChannel(it)
                view.showSummary(it)
            }, {
                view.hideProgressDialog()
                showError(it)
            }))
    }

    private fun showError(error: Throwable) {
        // An error without a message gives a notice with an empty text.
        view.showInfo(NotificationInfo(error.message ?: ""))
    }

    override fun destroy() {
        disposables.clear()
    }
}
