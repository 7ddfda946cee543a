/*
 * Renders a post stream in a RecyclerView, laid out as one column with sticky headers or a
 * two-column staggered grid, as chosen by a styled attribute. A StreamPresenter holds the current
 * PostStream: showPosts builds a new stream, closes the old one and binds the new one, and the
 * presenter answers through callbacks such as setPosts, scrollToPosition and openPost. Changes to
 * errorViewType refresh the data-bound layout. The host pairs startImpressionTracking and
 * stopImpressionTracking with its own resume and pause, and calls release when it is done with the
 * view.
 */
package com.braroto.cashstagram.ui.stream

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.braroto.cashstagram.model.PostStream
import com.braroto.cashstagram.ui.postlist.PostListActivity
import com.braroto.cashstagram.ui.widget.stickyheader.StickyLayoutManager
import com.braroto.moves.R
import unnamed.AnalyticsHelper
import unnamed.Category
import unnamed.Banner
import unnamed.DeepLinkHandler
import unnamed.DimenUtils
import unnamed.ErrorViewType
import unnamed.ImpressionTracker
import unnamed.Logger2
import unnamed.Post
import unnamed.SpacingItemDecoration
import unnamed.StreamAdapter
import unnamed.StreamPresenter
import unnamed.StreamPresenterApi
import unnamed.ToastUtils
import unnamed.PostStreamView
import unnamed.ViewStreamBinding

class StreamView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle), PostStreamView {
    override var pageName: String = AnalyticsHelper.getScreenName(javaClass)
    override var presenter: StreamPresenterApi = StreamPresenter(this)
    /**
     * Inflates into this layout and passes the view to the binding, so the layout's expressions
     * can read properties such as errorViewType.
     */
    private val binding: ViewStreamBinding = ViewStreamBinding.inflate(LayoutInflater.from(context), this, true).apply { setView(this@StreamView) }
    private val viewType: LayoutType
    private val impressionTrackingEnabled: Boolean
    private val adapter: StreamAdapter
    /**
     * Lazy, so the tracker is only built when tracking is enabled and init touches it.
     */
    private val impressionTracker by lazy { ImpressionTracker(binding.postList) }

    override var errorViewType: ErrorViewType = ErrorViewType.LOADING
        set(value) {
            field = value
            // Re-evaluates every binding expression so the layout shows the new error state.
            binding.invalidateAll()
        }
    var retryAction: (() -> Unit)? = null
    var preferredCategorySlug: String? = null
        set(value) {
            field = value
            // A non-null slug is selected in the adapter at once; setCategories also passes it
            // along and then clears it.
            value?.let { adapter.selectCategory(it) }
        }

    override fun showPosts(posts: List<Post>, channelId: Int?, slug: String?, startIndex: Int?) {
        val stream = run {
            // A channel stream wins when a channel id is given and forChannel returns non-null;
            // otherwise a slug gives a category stream, else a plain one. Example: channel 5
            // yielding null with slug "x" falls through to forCategory.
            channelId?.let { PostStream.forChannel(it, posts)?.let { return@run it } }
            if (slug != null) PostStream.forCategory(slug, posts) else PostStream.fromPosts(posts)
        }
        presenter.stream?.close()
        presenter.bindStream(stream, startIndex = startIndex ?: 0)
    }

    override fun openPost(post: Post) {
        AnalyticsHelper.trackEvent("post_item", pageName, "post_id", post.postId)
        // Opens the list screen with a one-item list holding only this post and no index, so it
        // starts at index 0.
        context.startActivity(Intent(context, PostListActivity::class.java).apply { putExtra("extra_posts", arrayListOf(post)) })
    }

    override fun showToast(message: String) {
        context?.let { ToastUtils.show(it, message) }
    }

    override fun openUri(uri: String) {
        (context as? Activity)?.let { DeepLinkHandler.openUri(it, Uri.parse(uri)) }
    }

    override fun setPosts(posts: List<Post>) {
        adapter.setPosts(posts)
        // Empty posts give EMPTY_VIEW only when the stream reports hasMore false; with more to
        // load or no stream it stays LOADING; any posts give NONE.
        errorViewType = if (posts.isEmpty()) if (presenter.stream?.hasMore == false) ErrorViewType.EMPTY_VIEW else ErrorViewType.LOADING else ErrorViewType.NONE
    }

    fun release() {
        adapter.releasePosts()
        presenter.release()
    }

    fun setCategories(categories: List<Category>, onCategorySelected: (Category) -> Unit) {
        adapter.setCategories(categories, preferredCategorySlug, onCategorySelected)
        // Cleared so later category loads don't reapply the same preference.
        preferredCategorySlug = null
    }

    fun startImpressionTracking() {
        if (impressionTrackingEnabled) {
            impressionTracker.start()
        }
    }

    fun stopImpressionTracking() {
        if (impressionTrackingEnabled) {
            impressionTracker.stop()
            // Impressions are collected after stopping and handed to the presenter.
            presenter.trackImpressions(impressionTracker.collectImpressions())
        }
    }

    override fun scrollToPosition(position: Int) {
        // Out-of-range positions are ignored; with an empty adapter the range 0..-1 is empty, so
        // nothing scrolls. The app bar collapses without animation before the smooth scroll.
        if (position in 0..(adapter.itemCount - 1)) {
            rootView?.findViewById<AppBarLayout>(R.id.app_bar_layout)?.setExpanded(false, false)
            binding.postList.smoothScrollToPosition(position)
        }
    }

    override fun retry() {
        AnalyticsHelper.trackEvent("retry", pageName)
        retryAction?.invoke()
    }

    fun setBanners(banners: List<Banner>) = adapter.setBanners(banners)

    companion object {
        val TAG = Logger2.makeLogTag(StreamView::class.java)!!
    }

    init {
        // The row count defaults to 1 for a single column; impression tracking defaults to off.
        val array = context.theme.obtainStyledAttributes(attrs, com.quatavo.R.styleable.com_braroto_cashstagram_ui_stream_StreamView, 0, 0)
        // Row counts other than 1 or 2 map to UNKNOWN, which the layout setup below rejects by
        // throwing; for example, gramRows 3 fails here.
        viewType = LayoutType.fromRows(array.getInt(com.quatavo.R.styleable.com_braroto_cashstagram_ui_stream_StreamView_gramRows, 1))
        impressionTrackingEnabled = array.getBoolean(com.quatavo.R.styleable.com_braroto_cashstagram_ui_stream_StreamView_gramImpressionTracking, false)
        // The typed array is recycled only after both values have been read.
        array.recycle()

        adapter = StreamAdapter(this, viewType)
        val postList: RecyclerView = binding.postList
        when (viewType) {
            LayoutType.COLUMN_1 -> {
                val manager = StickyLayoutManager(context, adapter)
                // The single-column sticky manager is tied to the adapter, and diffing is turned
                // on only in this layout.
                manager.setStickyEnabled(true)
                manager.attachAdapter(adapter)
                adapter.setDiffEnabled(true)
                postList.layoutManager = manager
            }
            LayoutType.COLUMN_2 -> {
                postList.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                // Spacing for the two-span grid, given in dp and converted to pixels.
                postList.addItemDecoration(SpacingItemDecoration(DimenUtils.toPx("12dp").toInt(), DimenUtils.toPx("6dp").toInt(), DimenUtils.toPx("11dp").toInt(), 2))
            }
            else -> throw Exception("Unsupported ViewType: $viewType")
        }
        postList.adapter = adapter
        isNestedScrollingEnabled = false
        // Create the lazy tracker right away so it observes the list from the start.
        if (impressionTrackingEnabled) impressionTracker
    }

    enum class LayoutType(val rows: Int) {
        UNKNOWN(0),
        COLUMN_1(1),
        COLUMN_2(2);

        companion object {
            /**
             * Returns the first constant whose row count matches, else UNKNOWN.
             */
            fun fromRows(rows: Int) = LayoutType.values().find { it.rows == rows } ?: UNKNOWN
        }
    }
    /**
     * Binds a ready stream starting at its first item.
     */
    fun setData(stream: PostStream) = presenter.bindStream(stream, 0)
    val currentStream: PostStream? get() = presenter.stream
    override fun refresh() = presenter.refresh()
}
