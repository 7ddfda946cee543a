/*
 * Renders a two-option vote post card and turns taps into analytics events and presenter calls.
 * bind() fills both attachment thumbnails, their best comments, the vote highlight animation, the
 * percent labels, the badge and the channel avatar from one Post, which it keeps in the lateinit
 * post field. The four debounced click listeners read that field, so bind must run before any tap.
 * Voting, liking, deleting and reloading all go through the presenter, while the view itself only
 * shows toasts, popups and CommentActivity.
 */
package com.braroto.cashstagram.ui.post

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.braroto.cashstagram.ui.comment.CommentActivity
import com.braroto.moves.R
import unnamed.AnalyticsHelper
import unnamed.PostPresenter
import unnamed.Comment
import unnamed.ImageRequestOptions
import unnamed.Logger3
import unnamed.Post
import unnamed.PlayerOverlayBinding
import unnamed.PostLikePresenter
import unnamed.PostCardView
import unnamed.ToastUtils
import unnamed.showPostDeletePopup
import unnamed.showPostReportPopup
import unnamed.Channel

/**
 * Post View
 */
class PostView(context: Context) : FrameLayout(context), PostCardView {
    companion object {
        private val TAG = Logger3.makeTag(PostView::class.java)
    }

    private val binding: PlayerOverlayBinding
    /**
     * The cast needs an Activity as context; any other Context throws ClassCastException while the
     * view is built.
     */
    private val activity: Activity = context as Activity
    lateinit var post: Post
    /**
     * Computed once at construction and used as the screen name on every tracked event below.
     */
    override val pageName: String = AnalyticsHelper.buildScreenName(this)

    /**
     * Set by callers so that the next bind plays the vote animation once instead of jumping to its
     * last frame.
     */
    override var needAnimate = false
    /**
     * Replaceable, but defaults to a PostLikePresenter that gets this view as its callback target.
     */
    override var presenter: PostPresenter = PostLikePresenter(this)

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_post, this, true)
        binding.setPrimary(this)
        binding.setTertiary(binding.tertiary)
        binding.setSecondary(binding.getSecondary());

        // Fills the parent's width and is only as tall as the inflated content.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // Each listener drops taps that come within 600 ms of its own last accepted tap; the two
        // thumbnails vote for index 0 and 1.
        binding.pauseIcon.setOnClickListener(ImageClickListener(600, this))
        binding.badgeIcon.setOnClickListener(SecondImageClickListener(600, this))
        binding.captionRow.setOnClickListener(LikeLayoutClickListener(600, this))
        binding.backButton.setOnClickListener(LikeButtonClickListener(600, this))
    }

    override fun showToast(message: String) {
        context?.let { ToastUtils.showToast(it, message) }
    }

    override fun showComments(post: Post) {
        // With no votedId, a toast is shown and the comment screen is not opened, so comments stay
        // hidden until the user has voted.
        if (post.voteInfo?.votedId == null) {
            context?.let { ToastUtils.showToast(it, "투표를 하시면 댓글을 확인할 수 있습니다") }
            return
        }
        AnalyticsHelper.trackEvent("btn_post_comments", pageName, "post_id", post.postId)
        activity.startActivity(Intent(activity, CommentActivity::class.java).apply {
            putExtra("extra_post", post)
        })
    }

    override fun showOptionPopup(post: Post) {
        AnalyticsHelper.trackEvent("btn_option_popup", pageName,
                "post_id", post.postId, "channel_id", post.channel.id)
        // The delete action runs only after the popup's confirm callback fires; for other users'
        // channels only the report popup is shown.
        if (post.channel.isMyChannel()) {
            activity.showPostDeletePopup(post = post) {
                AnalyticsHelper.trackEvent("btn_delete_post", pageName)
                presenter.deletePost(post)
            }.show()
        } else {
            activity.showPostReportPopup(post = post).show()
        }
    }

    override fun showDeleteComplete() {
        context?.let { ToastUtils.showToastRes(it, R.string.complete_post_deletion) }
    }

    override fun showDeleteFailed() {
        context?.let { ToastUtils.showToastRes(it, R.string.fail_post_deletion) }
    }

    fun reloadPost() {
        presenter.reloadPost(post)
    }

    fun refresh() {
        presenter.refresh()
    }

    override fun bind(post: Post) {
        // The presenter sees voteInfo before anything below reads votedId or stats from it.
        presenter.normalizeVoteInfo(post.voteInfo)
        // Must be assigned before setChannel further down, which writes into this post.
        this.post = post
        val attachments = post.attachments
        // Attachment views are only filled when there are at least two attachments; any past the
        // second are ignored by the index checks in the loop.
        if (attachments.size >= 2) {
            val first = attachments[0]
            binding.durationText.text = first.description
            Glide.with(this).load(first.webpThumbnailUrl).into(binding.pauseIcon)
            val second = attachments[1]
            Glide.with(this).load(second.webpThumbnailUrl).into(binding.badgeIcon)
            binding.footerSubtitle.text = second.description

            val comments = post.comments
            attachments.forEachIndexed { i, attachment ->
                if (i == 0) {
                    if (comments.isNullOrEmpty()) {
                        showBestComment(binding.subtitle, null)
                    } else {
                        // Best comment for an attachment is the first comment whose attachmentId
                        // matches; no match shows the empty-comments string.
                        val comment = comments.find { it.attachmentId == attachment.id }
                        showBestComment(binding.subtitle, comment)
                    }
                } else if (i == 1) {
                    if (comments.isNullOrEmpty()) {
                        showBestComment(binding.footerTitle, null)
                    } else {
                        val comment = comments.find { it.attachmentId == attachment.id }
                        showBestComment(binding.footerTitle, comment)
                    }
                }

                val voteId = post.voteInfo?.votedId
                voteId?.let {
                    if (it == attachment.id) {
                        if (i == 0) {
                            // Both animations are hidden first so only the voted side's animation
                            // is visible after a rebind.
                            binding.loadingAnimation.visibility = View.GONE
                            binding.pulseAnimation.visibility = View.GONE
                            // The two percent label colors are swapped between the index 0 and
                            // index 1 branches to mark which side was voted.
                            binding.actionSubtext.setTextColor(Color.parseColor("#599ff4"))
                            binding.badgeText.setTextColor(Color.parseColor("#8591ff"))

                            binding.loadingAnimation.apply {
                                visibility = View.VISIBLE

                                // needAnimate is one-shot: the animation plays once and the flag
                                // is cleared. Otherwise, if isAnimating is false, progress is set to 1f so
                                // the final frame shows.
                                if (this@PostView.needAnimate) {
                                    playAnimation()
                                    this@PostView.needAnimate = false
                                } else if (!isAnimating) {
                                    progress = 1f
                                }
                            }
                        } else if (i == 1) {
                            binding.loadingAnimation.visibility = View.GONE
                            binding.pulseAnimation.visibility = View.GONE
                            binding.actionSubtext.setTextColor(Color.parseColor("#8591ff"))
                            binding.badgeText.setTextColor(Color.parseColor("#599ff4"))

                            binding.pulseAnimation.apply {
                                visibility = View.VISIBLE

                                if (this@PostView.needAnimate) {
                                    playAnimation()
                                    this@PostView.needAnimate = false
                                } else if (!isAnimating) {
                                    progress = 1f
                                }
                            }
                        }
                    }
                }
            }
            post.voteInfo?.stats?.let { list ->
                val stat1 = list.find { it.attachmentId == post.attachments[0].id }
                val stat2 = list.find { it.attachmentId == post.attachments[1].id }
                // If either attachment lacks a stat entry, the percent labels are not changed by
                // this call.
                if (stat1 == null || stat2 == null) {
                    return@let
                }
                setPercentTexts(stat1.percentText, stat2.percentText)
            }

            post.badgeInfo?.let {
                binding.icon.visibility = View.VISIBLE
                Glide.with(binding.icon)
                        .load(it.imageUrl)
                        .apply(ImageRequestOptions.createDefaultOptions())
                        .into(binding.icon)
            } ?: binding.icon.run { visibility = View.GONE }
        }

        setChannel(post.channel)
        // Marks the binding enabled only once the user has voted.
        binding.setEnabled(post.voteInfo?.votedId != null)
        binding.setSecondary(post)
        // Forces the data binding to re-evaluate all expressions now that post and channel are
        // set.
        binding.invalidateAll()
    }

    @Suppress("SameParameterValue")
    fun setPercentTexts(firstPercentText: String, secondPercentText: String) {
        binding.actionSubtext.text = firstPercentText
        binding.badgeText.text = secondPercentText
    }

    override fun setChannel(channel: Channel) {
        // Overwrites the channel on the bound post, so later reads of post.channel see this value.
        post.channel = channel
        Glide.with(context).load(post.channel.profileImageUrl).into(binding.avatarImage)
        binding.invalidateAll()
    }

    override fun onAttachmentClicked(position: Int, post: Post) {
        // position indexes attachments directly; a value outside the list throws before
        // showComments is reached.
        AnalyticsHelper.trackEvent("btn_attachment_card", pageName, "post_id", post.postId,
        "index", position, "attachment_id", post.attachments[position].id)
        showComments(post)
    }

    /**
     * Like pressed event.
     */
    fun like(post: Post) {
        presenter.toggleLike(post)
    }

    override fun onVoteClick(position: Int, post: Post) = vote(position, post)

    fun vote(position: Int, post: Post) {
        // Votes need exactly two attachments and existing voteInfo; otherwise the tap is ignored
        // with no event.
        if (post.attachments.size != 2 || post.voteInfo == null) {
            return
        }
        AnalyticsHelper.trackEvent("btn_vote_attachment", pageName,
        "post_id", post.postId, "vote_id", post.attachments[position].id,
        "candidate1", post.attachments[0].id, "candidate2", post.attachments[1].id)
        // Sends the chosen attachment id followed by both candidate ids in fixed order 0 then 1.
        presenter.vote(post.attachments[position].id,
                post.attachments[0].id,
                post.attachments[1].id, post)
    }

    fun resetLikeAnimations() {
        // Stops and hides both animations, so the next bind starts from a clean state.
        binding.loadingAnimation.apply {
            visibility = View.GONE
            cancelAnimation()
        }
        binding.pulseAnimation.apply {
            visibility = View.GONE
            cancelAnimation()
        }
    }

    /**
     * Formats as display name, a space, then content, with only the name bold; for name "Ann" and
     * content "hi" the text is "Ann hi" with bold on 0 to 3.
     */
    fun showBestComment(view: TextView, r: Comment?) {
        if (r != null) {
            val text = "${r.channel.displayName} ${r.content}"
            val commentText = SpannableStringBuilder()
            commentText.append(text)
            commentText.setSpan(StyleSpan(android.graphics.Typeface.BOLD), 0,
                    r.channel.displayName.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            view.text = commentText
        } else {
            view.text = view.context.getString(R.string.no_best_comments)
        }
    }

    /**
     * Click Listener
     */
    private class ImageClickListener(private val delay: Long, private val view: PostView) : View.OnClickListener {
        /**
         * Starts at 0, so the first tap always passes because the current time is far larger than
         * the delay.
         */
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            // Taps at 1000, 1400 and 1700 ms: the first votes, the second is 400 ms later and
            // dropped, the third is 700 ms after the first and votes again.
            if ((System.currentTimeMillis() - lastClickTime) < delay) {
                return
            }

            view.vote(0, view.post)

            // Updated only after an accepted tap, so dropped taps do not extend the waiting
            // window.
            lastClickTime = System.currentTimeMillis()
        }
    }

    private class SecondImageClickListener(private val delay: Long, private val view: PostView) : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            if ((System.currentTimeMillis() - lastClickTime) < delay) {
                return
            }

            // Same debounce as ImageClickListener, but votes for the second attachment.
            view.vote(1, view.post)

            lastClickTime = System.currentTimeMillis()
        }
    }

    private class LikeLayoutClickListener(private val delay: Long, private val view: PostView) : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            if ((System.currentTimeMillis() - lastClickTime) < delay) {
                return
            }

            // Toggles the like through the presenter for the currently bound post.
            view.like(view.post)

            lastClickTime = System.currentTimeMillis()
        }
    }

    private class LikeButtonClickListener(private val delay: Long, private val view: PostView) : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            if ((System.currentTimeMillis() - lastClickTime) < delay) {
                return
            }

            // Same like action as LikeLayoutClickListener, with its own separate debounce timer.
            view.like(view.post)

            lastClickTime = System.currentTimeMillis()
        }
    }
}
