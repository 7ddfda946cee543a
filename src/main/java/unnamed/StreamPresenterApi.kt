package unnamed

import com.braroto.cashstagram.model.PostStream

/**
 * The presenter of a post stream view: binds a PostStream, pages it, refreshes it and reports
 * the impressions the view collected.
 */
interface StreamPresenterApi : BasePresenterApi {

    val stream: PostStream?

    fun bindStream(stream: PostStream, startIndex: Int)

    fun loadMore()

    fun refresh()

    fun release()

    fun trackImpressions(impressions: List<Impression>)
}
