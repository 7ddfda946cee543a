/*
 * Shows the posts handed over in the launching intent inside a StreamView, driven by a
 * PostListPresenter. setupActionBar inflates the layout, reads the extras, then builds and starts
 * the presenter. The presenter calls back appendPosts, which renders the posts and reports the
 * view's resulting stream back to it. Pause and resume switch the view's impression tracking, and
 * destroy releases the view and detaches the presenter.
 */
package com.braroto.cashstagram.ui.postlist

import com.braroto.cashstagram.ui.BaseActivity
import com.braroto.moves.R
import unnamed.ActivityPostListBinding
import unnamed.AnalyticsHelper
import unnamed.Post
import unnamed.PostListPresenter
import unnamed.PostListView
import unnamed.PostListPresenterApi

class PostListActivity : BaseActivity(), PostListView {
    override lateinit var presenter: PostListPresenterApi
    private lateinit var binding: ActivityPostListBinding

    override fun appendPosts(startIndex: Int, posts: List<Post>, channelId: Int?) {
        binding.streamView.showPosts(posts, channelId, startIndex = startIndex)
        // The presenter is told about the stream the view just bound, when there is one.
        binding.streamView.currentStream?.let { presenter.onStreamLoaded(it) }
    }

    override fun setupActionBar() {
        setTransparentStatusBar()
        binding = ActivityPostListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.setupActionBar()
        AnalyticsHelper.trackPage(pageName)

        setHeaderTitleRes(R.string.post_list)

        val postIndex = intent.getIntExtra("extra_post_index", 0)
        val postId = intent.getIntExtra("extra_post_id", -1)

        @Suppress("UNCHECKED_CAST")
        val posts = intent.getSerializableExtra("extra_posts") as? List<Post> ?: if (postId != -1) emptyList() else return finish()
        // Channel id is null when the extra is absent.
        val channelId = intent.hasExtra("extra_channel_id").let { if (it) intent.getIntExtra("extra_channel_id", -1) else null }
        presenter = PostListPresenter(this, postIndex, posts.toMutableList(), channelId, postId)
        presenter.start()
    }

    override fun onDestroy() {
        // setupActionBar finishes before the presenter exists when there is nothing to show
        if (::binding.isInitialized) binding.streamView.release()
        if (::presenter.isInitialized) presenter.detach()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.streamView.stopImpressionTracking()
    }

    override fun onResume() {
        super.onResume()
        binding.streamView.startImpressionTracking()
    }

    companion object
}
