/*
 * Fetches the share link for a post and then, on the main thread, sends the post's description and
 * link as plain text to the app with package KAKAO_TALK. When that app cannot take the text, it
 * goes to the system chooser instead. A failed fetch shows its message as a toast.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Shares a post's link (asked from the server) to KakaoTalk when it is installed, else through
 * the system share sheet.
 */
object KakaoShare {
    private const val KAKAO_TALK = "com.kakao.talk"

    fun share(activity: Activity, post: Post) {
        GramRepository.getPostShare(post.postId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val send = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, "${post.description}\n${response.shareUrl}")
                }
                // The copy keeps the action, type and text, and resolveActivity returns null when
                // no activity in that package handles it.
                val kakao = Intent(send).setPackage(KAKAO_TALK)
                if (kakao.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(kakao)
                } else {
                    activity.startActivity(Intent.createChooser(send, null))
                }
            }, { e ->
                ToastUtils.showToast(activity, e.message ?: "")
            })
    }
}
