/*
 * Shows a post's comments with two mirrored comment fields, one in the expanded header and one in
 * the collapsed toolbar, and passes user actions to a PostCommentPresenter. setupActionBar builds
 * the binding and wires the app bar, text watchers and refresh listeners. It then resolves the
 * post from the intent, creates the presenter and asks it to load comments, and the presenter
 * answers through the CommentActionHandler callbacks. The section and inputMode properties trigger
 * layout rebinds, and section decides which watcher copies its text into the other field. The app
 * bar listener switches section, sync direction, focus and pull-to-refresh as the header expands
 * or collapses.
 */
package com.braroto.cashstagram.ui.comment

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.liaoinstan.springview.widget.SpringView
import com.braroto.cashstagram.ui.BaseActivity
import com.braroto.moves.R
import kotlin.math.abs
import unnamed.AnalyticsHelper
import unnamed.CashRepository
import unnamed.Channel
import unnamed.Comment
import unnamed.CommentActionHandler
import unnamed.CommentAdapter
import unnamed.CommentBinding
import unnamed.Logger2
import unnamed.Post
import unnamed.PostCommentActions
import unnamed.PostCommentPresenter
import unnamed.Section
import unnamed.SpaceItemDecoration
import unnamed.ToggleState
import unnamed.DimenUtils
import unnamed.showCommentDeletePopup
import unnamed.showCommentOptionPopup
import unnamed.ToastUtils

class CommentActivity : BaseActivity(), CommentActionHandler {
    override lateinit var presenter: PostCommentActions
    lateinit var binding: CommentBinding

    private var post: Post? = null
    private var adapter: CommentAdapter? = null

    private var commentWatcher: CommentTextWatcher? = null
    private var toolbarWatcher: CommentTextWatcher? = null

    /**
     * Both stay -1 until onCommentListFetched sets them from the presenter's counts; loadedCount
     * then grows with each page from onMoreCommentsFetched.
     */
    private var commentCount = -1
    private var loadedCount = -1

    /**
     * Each assignment rebinds every binding expression so views bound to the activity show the new
     * value; the initial value is set without calling this setter.
     */
    override var section = Section.MAIN
        set(value) {
            field = value
            binding.invalidateAll()
        }

    /**
     * ON is set by showCommentEditView and OFF by clearCommentInput; the rebind refreshes views
     * bound to it.
     */
    override var inputMode = ToggleState.OFF
        set(value) {
            field = value
            binding.invalidateAll()
        }

    override fun setupActionBar() {
        setTransparentStatusBar()
        // The binding is inflated and set as content first, because every later step in this
        // method reads views from it.
        binding = CommentBinding.inflate(this.layoutInflater).apply {
            setActivity(this@CommentActivity)
        }
        setContentView(binding.root)
        super.setupActionBar()

        setHeaderTitleRes(R.string.comment_activity_title)
        binding.appBar.addOnOffsetChangedListener(object : AppBarOffsetListener() {
            override fun onAppBarStateChanged(
                appBarLayout: AppBarLayout,
                state: AppBarOffsetListener.AppBarState
            ) {
                when (state) {
                    // Expanded header: the main field becomes the sync source, takes focus without
                    // reopening the keyboard if editing was on, and pull-to-refresh is allowed
                    // again.
                    AppBarOffsetListener.AppBarState.EXPANDED -> {
                        section = Section.MAIN
                        updateSyncState()

                        if (inputMode == ToggleState.ON) {
                            onShowKeyboard(binding.commentEdit, false)
                        }

                        binding.commentRefreshView.isEnabled = true
                    }
                    AppBarOffsetListener.AppBarState.COLLAPSED -> {
                        // Collapsed: the toolbar is raised above the scrolled content, its field
                        // becomes the sync source and takes focus, and pull-to-refresh is turned
                        // off while the header is hidden.
                        section = Section.TOOLBAR
                        binding.toolbarLayout.bringToFront()
                        updateSyncState()

                        if (inputMode == ToggleState.ON) {
                            onShowKeyboard(binding.toolbarCommentEdit, false)
                        }

                        binding.commentRefreshView.isEnabled = false
                    }
                    else -> {}
                }
            }
        })

        // The main watcher starts as the only one copying to the other field, matching the initial
        // MAIN section; both must never sync at once, or each setText would fire the other watcher
        // back and forth without end.
        commentWatcher = CommentTextWatcher(
            commentEdit = binding.commentEdit,
            btnSubmit = binding.btnCommentSummit,
            commentDashboard = binding.commentInputCounter
        ).apply {
            setSyncEditText(binding.toolbarCommentEdit)
            setSyncEnabled(true)
        }.also {
            binding.commentEdit.addTextChangedListener(it)
        }

        toolbarWatcher = CommentTextWatcher(
            commentEdit = binding.toolbarCommentEdit,
            btnSubmit = binding.btnToolbarCommentSubmit,
            commentDashboard = binding.toolbarCommentInputCounter
        ).apply {
            setSyncEditText(binding.commentEdit)
            setSyncEnabled(false)
        }.also {
            binding.toolbarCommentEdit.addTextChangedListener(it)
        }

        // Counters start at zero of the 40-character limit that CommentTextWatcher enforces.
        binding.commentInputCounter.text = "0/40"
        binding.toolbarCommentInputCounter.text = "0/40"

        binding.commentRefreshView.setColorSchemeResources(android.R.color.holo_red_light)
        // A swipe starts the footer spinner and reloads from the first page; onRefreshEnded and
        // stopRefreshing end the two indicators.
        binding.commentRefreshView.setOnRefreshListener {
            setLoadingIndicator(true)
            presenter.refresh()
        }

        binding.springView.setListener(object : SpringView.OnFreshListener {
            override fun onRefresh() {}
            // Only load-more is used from SpringView; its own refresh gesture does nothing.
            override fun onLoadmore() {
                presenter.loadMoreComments()
            }
        })

        // 넘어 온 게시물 있으면 없으면 id값으로 찾아옴
        val postId = if (intent.hasExtra("extra_post_id")) {
            intent.getIntExtra("extra_post_id", -1)
        } else null
        // A post passed in the intent wins; without one a valid id is required, else the activity
        // finishes and return leaves setupActionBar before any presenter exists. Example: no post
        // and id -1 finishes; no post and id 7 goes on with post null, so the presenter must
        // supply it.
        post = intent.getSerializableExtra("extra_post") as? Post ?: run {
            if (postId == null || postId == -1) {
                finish()
                return
            }

            null
        }

        // Uses the id extra, or the passed post's id when no id extra was given.
        AnalyticsHelper.trackPage(pageName, "post_id", postId ?: post?.postId)

        // One presenter serves both as the layout's handler and as the presenter property; postId
        // may be null when only the post object was passed.
        PostCommentPresenter(this, postId).also {
            binding.handler = it
            presenter = it
        }

        post?.also { post ->
            presenter.setPost(post)
            onPostReceived(post)
        }
        presenter.loadComments()
    }

    override fun onPostReceived(post: Post) {
        this.post = post
        binding.post = post

        val attachments = post.attachments
        // Only the first two attachments give option ids; with fewer than two both ids are null.
        val (option1, option2) =
            if (attachments.size < 2) null to null
            else attachments[0] to attachments[1]

        // A new adapter is built on every call and replaces the one on the list.
        adapter = CommentAdapter(
            this,
            Post.PostType.VOTE,
            option1?.id,
            option2?.id
        )

        binding.commentRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@CommentActivity, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(SpaceItemDecoration(
                DimenUtils.parseDimension("12dp").toInt(),
                DimenUtils.parseDimension("0dp").toInt()
            ))
            adapter = this@CommentActivity.adapter
        }
    }

    override fun onCommentListFetched(comments: List<Comment>, counts: List<Int>, myChannel: Channel, isRefresh: Boolean) {
        // counts must hold at least two entries: the first becomes commentCount and the adapter's
        // boundaryPosition, the second loadedCount.
        commentCount = counts[0]
        loadedCount = counts[1]

        binding.commentContentView.setText("")
        binding.myChannel = myChannel

        // On refresh the old list is cleared first, so the first page replaces the list instead of
        // extending it.
        if (isRefresh) {
            clearCommentList()
        }

        // An empty result shows the empty message and hides the list container, leaving the
        // adapter's contents untouched.
        if (comments.isNotEmpty()) {
            binding.emptyMessageView.visibility = View.GONE
            binding.springView.visibility = View.VISIBLE

            adapter?.let {
                it.boundaryPosition = commentCount
                it.appendComments(comments)
            }
        } else {
            binding.emptyMessageView.visibility = View.VISIBLE
            binding.springView.visibility = View.GONE
        }
        binding.invalidateAll()
    }

    override fun onMoreCommentsFetched(comments: List<Comment>) {
        // Example: 20 already loaded plus a page of 10 gives 30.
        loadedCount += comments.size
        adapter?.addComments(comments)
    }

    override fun onCommentDeleted(position: Int) {
        adapter?.removeComments(position)

        // The post's count is lowered only while positive so it never drops below zero, and the
        // changed post is saved through CashRepository.
        post?.let {
            if (it.commentCount > 0) {
                it.commentCount--
                CashRepository.updatePost(it)
            }
        }
    }

    override fun onWarnInputComment() {
        ToastUtils.showToast(this, R.string.warn_input_comment)
    }

    /**
     * Focus always moves; the keyboard opens only when showKeyboard is true, and the app bar
     * listener passes false so switching sections leaves it as it was.
     */
    override fun onShowKeyboard(view: View, showKeyboard: Boolean) {
        view.requestFocus()
        if (showKeyboard) showSoftKeyboard(view)
    }

    fun showSoftKeyboard(view: View) {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * The field whose watcher syncs also pushes its now empty text into the other field.
     */
    override fun clearCommentInputs() {
        clearCommentInput(binding.commentEdit)
        clearCommentInput(binding.toolbarCommentEdit)
    }

    /**
     * Each call also turns editing off and hides the keyboard.
     */
    override fun clearCommentInput(editText: EditText) {
        editText.text.clear()
        inputMode = ToggleState.OFF
        hideKeyboard()
    }

    override fun onCommentUpdated(comment: Comment) {
        adapter?.replaceComment(comment)
    }

    /**
     * Stops the footer spinner and ends SpringView's load state; the swipe indicator is stopped
     * separately by stopRefreshing.
     */
    override fun onRefreshEnded() {
        setLoadingIndicator(false)
        binding.springView.onFinishFreshAndLoad()
    }

    override fun stopRefreshing() {
        binding.commentRefreshView.isRefreshing = false
    }

    override fun onFailCommentDeletion() = ToastUtils.showToast(this, R.string.fail_cooment_deletion)
    override fun onCompleteCommentDeletion() = ToastUtils.showToast(this, R.string.complete_comment_deletion)

    override fun onClickSubmitComment(comment: Comment) {
        // The current liked flag picks the action, so a liked comment is unliked and the other way
        // round, each logged with post and comment ids first.
        when (comment.liked) {
            true -> {
                AnalyticsHelper.trackEvent(
                    "btn_unlike_comment",
                    pageName,
                    "post_id", post?.postId,
                    "comment_id", comment.id
                )
                presenter.unlikeComment(comment)
            }
            false -> {
                AnalyticsHelper.trackEvent(
                    "btn_like_comment",
                    pageName,
                    "post_id", post?.postId,
                    "comment_id", comment.id
                )
                presenter.likeComment(comment)
            }
        }
    }

    override fun clearCommentList() {
        adapter?.clearComments()
    }

    override fun onClickCommentOptionMenu(comment: Comment) {
        AnalyticsHelper.trackEvent(
            "btn_option_popup",
            pageName,
            "post_id", post?.postId,
            "comment_id", comment.id,
            "channel_id", comment.channel.id
        )

        // Own comments get a delete popup whose confirm step logs and asks the presenter to delete
        // against the current post; other comments get the option popup.
        if (comment.isMine) {
            showCommentDeletePopup(comment) {
                AnalyticsHelper.trackEvent("btn_delete_comment", pageName)
                presenter.deleteComment(comment, post!!)
            }.show()
        } else {
            showCommentOptionPopup(comment).show()
        }
    }

    override fun showCommentEditView(view: View) {
        inputMode = ToggleState.ON
        onShowKeyboard(view, true)
    }

    fun setLoadingIndicator(isVisible: Boolean) {
        val footer = binding.springView.footerView
        // If the footer has no loading_icon view, nothing happens.
        val icon = footer.findViewById<View?>(R.id.loading_icon) ?: return

        if (isVisible) {
            val rotation = AnimationUtils.loadAnimation(
                this, R.anim.progress_rotate
            )
            // A linear interpolator keeps the spin at a constant speed.
            rotation.interpolator = LinearInterpolator()
            icon.startAnimation(rotation)
        } else {
            icon.clearAnimation()
        }
    }

    /**
     * In MAIN or TOOLBAR exactly one watcher syncs, the one whose field belongs to the current
     * section.
     */
    private fun updateSyncState() {
        commentWatcher?.setSyncEnabled(section == Section.MAIN)
        toolbarWatcher?.setSyncEnabled(section == Section.TOOLBAR)
    }

    /**
     * Keeps its field to three lines and 40 characters, updates the submit button and counter, and
     * when sync is on mirrors the field into the other EditText.
     */
    private inner class CommentTextWatcher(
        private val commentEdit: EditText,
        private val btnSubmit: Button,
        private val commentDashboard: TextView
    ): TextWatcher {
        /**
         * Must be set before any text change arrives with sync on, since it is lateinit.
         */
        private lateinit var syncEditText: EditText
        private var syncEnabled = false

        fun setSyncEditText(editText: EditText) {
            syncEditText = editText
        }

        fun setSyncEnabled(enabled: Boolean) {
            syncEnabled = enabled
        }

        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            text ?: return

            // 3 lines check
            val lines = text.split("\n")
            // Over three lines the text is cut to the first three; setText fires this watcher
            // again with the shorter text, which runs the later checks and the sync, so this pass
            // returns. Example: a, b, c, d on four lines becomes a, b, c.
            if (lines.size > 3) {
                ToastUtils.showToast(this@CommentActivity, "최대 3줄 까지만 입력이 가능합니다.")
                commentEdit.setText(lines.subList(0, 3).joinToString("\n"))
                commentEdit.setSelection(commentEdit.length())
                return
            }

            // 40 letters check
            if (text.length > 40) {
                // Over 40 characters the field is cut to its first 40 and the cursor moved to the
                // end; as above, the nested callback finishes the update.
                ToastUtils.showToast(this@CommentActivity, "최대 40자 까지만 입력이 가능합니다. 글자수 확인해주세요.")
                commentEdit.setText(commentEdit.text.subSequence(0, 40).toString())
                commentEdit.setSelection(commentEdit.length())
                return
            }

            // Show button state
            btnSubmit.isEnabled = text.isNotBlank()
            // Enabled follows non-blank text, so whitespace-only input keeps the gray disabled
            // button.
            btnSubmit.background = ContextCompat.getDrawable(
                this@CommentActivity,
                if (btnSubmit.isEnabled) R.drawable.btn_comment_black_rectangle
                else R.drawable.btn_comment_gray_rectangle
            )

            val letterNumberText = "${text.length}/40"

            // Color change if count > 0
            commentDashboard.text = if (text.isEmpty()) letterNumberText else
                SpannableStringBuilder().append(letterNumberText).apply {
                    // Only the count before the slash turns black; for 12 characters the text is
                    // 12/40 and the span covers 0 to 2. Empty text stays plain.
                    setSpan(ForegroundColorSpan(Color.BLACK), 0, letterNumberText.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

            // Copies the whole text and moves the other cursor to the end; that field's watcher
            // has sync off, so it updates its own counter and button without copying back.
            if (syncEnabled) {
                syncEditText.setText(commentEdit.text)
                syncEditText.setSelection(syncEditText.length())
            }
        }
    }

    /**
     * Reduces offset callbacks to three states and reports only changes. Offset 0 is EXPANDED, an
     * absolute offset of at least totalScrollRange is COLLAPSED, anything between is IDLE.
     * Example: with a range of 300, offsets -150 then -300 report IDLE then COLLAPSED, and a
     * repeated -300 reports nothing.
     */
    abstract class AppBarOffsetListener : AppBarLayout.OnOffsetChangedListener {
        enum class AppBarState {
            EXPANDED,
            COLLAPSED,
            IDLE
        }

        /**
         * Starting at IDLE means a first offset of 0 reports EXPANDED, while a first offset in
         * between reports nothing.
         */
        private var currentState: AppBarState = AppBarState.IDLE

        abstract fun onAppBarStateChanged(appBarLayout: AppBarLayout, state: AppBarState)

        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            if (appBarLayout == null) return

            currentState = when {
                verticalOffset == 0 -> {
                    if (currentState != AppBarState.EXPANDED) {
                        onAppBarStateChanged(appBarLayout, AppBarState.EXPANDED)
                    }
                    AppBarState.EXPANDED
                }
                abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                    if (currentState != AppBarState.COLLAPSED) {
                        onAppBarStateChanged(appBarLayout, AppBarState.COLLAPSED)
                    }
                    AppBarState.COLLAPSED
                }
                else -> {
                    if (currentState != AppBarState.IDLE) {
                        onAppBarStateChanged(appBarLayout, AppBarState.IDLE)
                    }
                    AppBarState.IDLE
                }
            }
        }
    }

    companion object {
        val TAG: String = Logger2.makeLogTag(CommentActivity::class.java)
    }
}
