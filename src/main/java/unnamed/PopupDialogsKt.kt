/*
 * Builds CustomDialog2 popups for option menus, delete and report confirmations, upload retry and
 * generic confirmation. Several of them log a page view and button events through AnalyticsHelper.
 * Each builder's button listeners capture a nullable dialogInternal that is assigned after
 * construction, so a listener can dismiss its own dialog at click time. Option menus pass their
 * choices to a MenuHandler, which also receives the dialog after construction. Delete and report
 * popups log post and comment ids separately, using -1 for the id that does not match the content
 * type.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.cashstagram.data.CashstagramData
import com.braroto.cashstagram.network.NetworkException
import com.braroto.cashstagram.ui.widget.DeleteDialogView
import com.braroto.cashstagram.ui.widget.OptionContentView
import com.braroto.cashstagram.ui.widget.OptionContentView.MenuHandler
import com.braroto.cashstagram.ui.widget.OptionContentView.OptionModel
import com.braroto.cashstagram.ui.widget.ReportContentView
import com.braroto.moves.R

/**
 * Two options for the user's own channel image; no post, comment or action is passed, so the
 * handler gets null for all three.
 */
fun Activity.showModifyImagePopup() : CustomDialog2
{
    AnalyticsHelper.trackPage("modify_image_popup", "channel_id", CashstagramData.myChannelId)

    return showTargetOptionPopup(listOf(
        OptionModel(R.string.delete_channel_image, Color.RED),
        OptionModel(R.string.change_channel_profile)
    ))
}

/**
 * Offers only the report option; is_mine is logged but does not change the option list.
 */
fun Activity.showCommentOptionPopup(comment : Comment): CustomDialog2 {
    AnalyticsHelper.trackPage("comment_option", "comment_id", comment.id, "is_mine", comment.isMine)
    return showOptionPopup(listOf(
        OptionModel(R.string.comment_report, Color.RED)
    ), comment)
}

/**
 * Same shape as showTargetOptionPopup, but a comment is required and no post is passed.
 */
fun Activity.showOptionPopup(options: List<OptionModel>, comment: Comment, action : (() -> Unit)? = null): CustomDialog2 {
    // Still null while the builder block runs; the listeners read it only when clicked, after it
    // has been assigned below.
    var dialogInternal: CustomDialog2? = null
    val menuHandler = MenuHandler(this, comment = comment, action = action)
    val dialog = CustomDialog2(CustomDialog2.Builder(this) {
        setCustomView(
            OptionContentView(this@showOptionPopup, null, 0, options, menuHandler)
        )
        setNegativeButtonText(getString(R.string.button_negative_text))
        setNegativeClickListener { _ ->
            dialogInternal?.dismiss()
        }
        setRemovePadding(true)
    })
    dialogInternal = dialog
    // Assigned here because the handler is created before the dialog exists.
    menuHandler.dialog = dialog

    return dialog
}

fun Activity.showDeletePopup(id: Int, type: GramContentType, action: (() -> Unit)?): CustomDialog2 {
    var dialogInternal: CustomDialog2? = null
    // Example: type POST with id 42 logs post_id 42 and comment_id -1; COMMENT logs the reverse,
    // and any other type logs -1 for both.
    val postId = if (type == GramContentType.POST) id else -1
    val commentId = if(type == GramContentType.COMMENT) id else -1
    val dialog = CustomDialog2(CustomDialog2.Builder(this) {

        setCustomView(DeleteDialogView(this@showDeletePopup, null, 0, type))
        setNegativeButtonText(getString(R.string.button_negative_text))
        setPositiveButtonText(getString(R.string.delete_button_positive))
        setNegativeClickListener { _ ->
            dialogInternal?.dismiss()
        }
        // The caller's action runs before dismissing; a null action just dismisses.
        setPositiveClickListener { _ ->
            AnalyticsHelper.trackEvent("btn_ok", "delete_popup", "type", type.key, "post_id", postId, "comment_id", commentId)
            action?.invoke()
            dialogInternal?.dismiss()
        }
        setRemovePadding(true)
    })

    dialogInternal = dialog
    // The page view is logged when this function builds the dialog.
    AnalyticsHelper.trackPage("delete_popup", "type", type.key, "post_id", postId, "comment_id", commentId)
    return dialog
}

/**
 * Shows an option menu with one delete entry; the action goes to MenuHandler rather than to a
 * confirm button.
 */
fun Activity.showCommentDeletePopup(comment : Comment, action : () -> Unit): CustomDialog2 {
    AnalyticsHelper.trackPage("comment_option", "comment_id", comment.id, "is_mine", comment.isMine)
    return showOptionPopup(listOf(
        OptionModel(R.string.comment_delete2, Color.RED)
    ), comment, action)
}

/**
 * Delete and share options for a post, with the action handed to MenuHandler.
 */
fun Activity.showPostDeletePopup(post : Post, action : () -> Unit): CustomDialog2 {
    AnalyticsHelper.trackPage("post_option",
        "post_id", post.postId,
        "channel_id", post.channel.id,
        "is_mine", post.channel.isMyChannel())
    return showTargetOptionPopup(listOf(
            OptionModel(R.string.delete, Color.RED),
            OptionModel(R.string.share_kakao)
        ),
        post = post,
        action = action
    )
}

/**
 * General option menu; post, comment and action all default to null and go straight to
 * MenuHandler.
 */
fun Activity.showTargetOptionPopup(options: List<OptionModel>, post : Post? = null, comment : Comment? = null, action : (() -> Unit)? = null): CustomDialog2 {

    var dialogInternal: CustomDialog2? = null
    val menuHandler = MenuHandler(this, post = post, comment = comment, action = action)
    val dialog = CustomDialog2(CustomDialog2.Builder(this) {
        setCustomView(
            OptionContentView(this@showTargetOptionPopup, null, 0, options, menuHandler)
        )
        setNegativeButtonText(getString(R.string.button_negative_text))
        setNegativeClickListener { _ ->
            dialogInternal?.dismiss()
        }
        setRemovePadding(true)
    })
    dialogInternal = dialog
    menuHandler.dialog = dialog

    return dialog
}

/**
 * Report, hide and share options for a post, with no action.
 */
fun Activity.showPostReportPopup(post : Post) : CustomDialog2 {
    AnalyticsHelper.trackPage("post_option",
        "post_id", post.postId,
        "channel_id", post.channel.id,
        "is_mine", post.channel.isMyChannel())
    return showTargetOptionPopup(listOf(
            OptionModel(R.string.report, Color.RED),
            OptionModel(R.string.hide),
            OptionModel(R.string.share_kakao)
        )
    , post = post)
}

fun Activity.showReportPopup(id: Int, type: GramContentType): CustomDialog2 {
    var dialogInternal: CustomDialog2? = null
    val postId = if (type == GramContentType.POST) id else -1
    val commentId = if(type == GramContentType.COMMENT) id else -1
    val dialog = CustomDialog2(CustomDialog2.Builder(this) {
        // Kept in a local so the positive listener can read the selected reason.
        val reportView = ReportContentView(this@showReportPopup, null, 0, type)
        setCustomView(reportView)
        setNegativeButtonText(getString(R.string.button_negative_text))
        setPositiveButtonText(getString(R.string.report_button_positive))
        setNegativeClickListener { _ ->
            dialogInternal?.dismiss()
        }
        setPositiveClickListener { _ ->
            // Nothing happens until a reason is selected
            val selected = reportView.getSelectedReason() ?: return@setPositiveClickListener

            // Logs the selected reason object itself, while only its reasonId is sent with the
            // report.
            AnalyticsHelper.trackEvent("btn_report", "report_popup",
                "type", type.key,
                "post_id", postId,
                "comment_id", commentId,
                "reason", selected)

            // The report request runs asynchronously; the dialog is dismissed right after
            // subscribing, without waiting for success or failure.
            GramRepository.instance
                .reportPost(type, id, selected.reasonId)
                .subscribe({
                    showToast(this@showReportPopup, R.string.report_complete)
                }, { e ->
                    Logger2.d(MenuHandler.tag, "error=%s", e.message)
                    FirebaseCrashlytics.getInstance().recordException(e)
                    // Every error is logged and recorded, but only network errors are shown to the
                    // user.
                    if (e is NetworkException) {
                        this@showReportPopup.toast(e.message ?: "")
                    }
                })
            dialogInternal?.dismiss()
        }
    })

    dialogInternal = dialog
    AnalyticsHelper.trackPage("report_popup", "type", type.key, "post_id", postId, "comment_id", commentId)
    return dialog
}

/**
 * Retry prompt with icon and subtitle; positive runs the optional action, then dismisses.
 */
fun Activity.showUploadRetryPopup(action : (() -> Unit)?): CustomDialog2 {
    var dialogInternal: CustomDialog2? = null
    val dialog = CustomDialog2(CustomDialog2.Builder(this) {
        setIconRes(R.drawable.img_upload_fail)
        setSubtitle(getString(R.string.desc_retry_upload_post))
        setNegativeButtonText(getString(R.string.button_negative_text))
        setPositiveButtonText(getString(R.string.retry_upload))
        setNegativeClickListener { _ ->
            dialogInternal?.dismiss()
        }
        setPositiveClickListener { _ ->
            action?.invoke()

            dialogInternal?.dismiss()
        }
    })

    dialogInternal = dialog
    return dialog
}

/**
 * Title and subtitle are set only when non-null, while both button texts are required.
 */
fun Activity.showConfirmPopup(title : String? = null,
                              subtitle : String? = null,
                              positiveBtnMsg : String,
                              negativeBtnMsg : String,
                              action : () -> Unit)
        : CustomDialog2 {

    var dialogInternal : CustomDialog2? = null
    val dialog = CustomDialog2(CustomDialog2.Builder(this) {
        subtitle?.let { setSubtitle(it) }
        title?.let { setTitle(it) }

        setNegativeButtonText(negativeBtnMsg)
        setPositiveButtonText(positiveBtnMsg)
        setNegativeClickListener { _ ->
            dialogInternal?.dismiss()
        }
        setPositiveClickListener { _ ->
            action.invoke()

            dialogInternal?.dismiss()
        }
    })
    dialogInternal = dialog

    return dialog
}
