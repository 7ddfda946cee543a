/*
 * Builds a list of tappable text options and performs the action for the option the user picks.
 * Each OptionModel becomes a 60 dp row whose click passes its string resource id to MenuHandler,
 * so the label's resource id doubles as the action key. MenuHandler first dismisses its dialog.
 * Then, by id, it hides, deletes, reports or shares the given post or comment, or acts on channel
 * images, logging an analytics event for each. Post actions need a post and comment actions need a
 * comment; without one they only dismiss.
 */
package com.braroto.cashstagram.ui.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.braroto.cashstagram.data.CashstagramData
import com.braroto.moves.R
import unnamed.AnalyticsHelper
import unnamed.Comment
import unnamed.GramContentType
import unnamed.FilterCache
import unnamed.KakaoShare
import unnamed.ChannelPageView
import unnamed.OptionContentBinding
import unnamed.Post
import unnamed.showDeletePopup
import unnamed.showReportPopup
import unnamed.ToastUtils
import unnamed.Logger2

/**
 * Rows are built once, in init, from options; nothing here rebuilds them later.
 */
class OptionContentView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    val options: List<OptionModel>,
    val optionClickHandler: MenuHandler?
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val binding = OptionContentBinding.inflate(LayoutInflater.from(context), this, true)
        options.forEachIndexed { index, option ->
            with(TextView(context)) {
                layoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(60F)).apply {
                        gravity = Gravity.CENTER
                    }
                setTextColor(option.color)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                text = context.getString(option.resId)
                gravity = Gravity.CENTER
                typeface = Typeface.createFromAsset(context.assets, "fonts/Spoqa-Han-Sans-Regular.ttf")
                setOnClickListener { onOptionClick(option, it) }
                binding.container.addView(this)
            }

            // Divider between options, none after the last one
            if (index < options.lastIndex) {
                with(View(context)) {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(1F))
                    setBackgroundColor(ContextCompat.getColor(context, R.color.gray200))
                    binding.container.addView(this)
                }
            }
        }
    }

    private fun onOptionClick(option: OptionModel, view: View) {
        // The handler receives only the option's resource id, and nothing happens when there is no
        // handler.
        optionClickHandler?.handleMenuItem(option.resId)
    }

    fun dpToPx(dps: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 1 dp at a density of 1.5 gives
        // 2.0, so 2 px rather than 1.
        return (dps * scale + 0.5f).toInt()
    }

    /**
     * Performs the chosen option's action through the activity; post and comment are the targets,
     * and action is handed to the delete popups.
     */
    class MenuHandler(
        private val activity: Activity,
        private val post: Post? = null,
        private val comment: Comment? = null,
        private val action: (() -> Unit)? = null
    ) {

        companion object {
            val tag = Logger2.tagOf(MenuHandler::class.java)!!
        }

        /**
         * Set by whoever shows the options in a dialog, so picking any option, even an unmatched
         * id, closes it first.
         */
        var dialog: Dialog? = null

        fun handleMenuItem(id: Int) {
            dialog?.dismiss()
            when (id) {
                // Hides the post by adding its id to FilterCache after showing a toast and
                // logging.
                R.string.hide -> {
                    post?.let { post ->
                        ToastUtils.showToast(activity, R.string.hide_post)
                        AnalyticsHelper.trackEvent(
                            "btn_hide_post",
                            "post_option",
                            "post_id",
                            post.postId
                        )

                        FilterCache.addFilter(post.postId)
                    }
                }
                // Channel image options log against CashstagramData.myChannelId. Only the profile
                // option shows loading and only the delete option calls the presenter, each only
                // if the activity is a ChannelPageView.
                R.string.change_channel_profile -> {
                    AnalyticsHelper.trackEvent(
                        "btn_pick_profile_image",
                        "modify_image_popup",
                        "channel_id",
                        CashstagramData.myChannelId
                    )
                    (activity as? ChannelPageView)?.showLoading()
                }
                R.string.change_channel_background -> {
                    AnalyticsHelper.trackEvent(
                        "btn_pick_background_image",
                        "modify_image_popup",
                        "channel_id",
                        CashstagramData.myChannelId
                    )
                }
                R.string.delete_channel_image -> {
                    AnalyticsHelper.trackEvent(
                        "btn_delete_all_images",
                        "modify_image_popup",
                        "channel_id",
                        CashstagramData.myChannelId
                    )
                    (activity as? ChannelPageView)?.presenter?.deleteChannelImages()
                }
                // Delete and report for posts and comments open a popup typed as POST or COMMENT;
                // only the delete popups also get action.
                R.string.delete -> {
                    post?.let {
                        AnalyticsHelper.trackEvent("btn_delete_post", "post_option", "post_id",
                            post.postId)
                        activity.showDeletePopup(post.postId, GramContentType.POST, action)
                            .show()
                    }
                }
                R.string.comment_delete2 -> {
                    comment?.let {
                        AnalyticsHelper.trackEvent("btn_delete_comment", "comment_option", "comment_id",
                            comment.id)
                        activity.showDeletePopup(comment.id, GramContentType.COMMENT, action)
                            .show()
                    }
                }
                R.string.report -> {
                    post?.let {
                        AnalyticsHelper.trackEvent(
                            "btn_report_post",
                            "post_option",
                            "post_id",
                            post.postId
                        )
                        activity.showReportPopup(it.postId, GramContentType.POST).show()
                    }
                }
                R.string.comment_report -> {
                    comment?.let {
                        AnalyticsHelper.trackEvent(
                            "btn_report_comment",
                            "comment_option",
                            "comment_id",
                            comment.id
                        )
                        activity.showReportPopup(it.id, GramContentType.COMMENT).show()
                    }
                }
                // Shares the whole post through KakaoShare.
                R.string.share_kakao -> {
                    post?.let {
                        AnalyticsHelper.trackEvent(
                            "btn_share_to_kakao_talk",
                            "post_option",
                            "post_id",
                            post.postId
                        )
                        KakaoShare.share(activity, it)
                    }
                }
            }
        }
    }

    /**
     * resId is both the label shown and the key MenuHandler matches on; only ids matched there do
     * more than dismiss the dialog. Color defaults to black.
     */
    data class OptionModel(@StringRes val resId: Int, val color: Int = Color.BLACK)
}
