/*
 * Turns an incoming URI into an Intent for one of the app's screens, or null when it cannot be
 * handled. The host must be "cashstagram". With no path the home screen opens; otherwise the first
 * path segment picks the screen. Numeric ids come from the second segment through
 * parseSegmentIndex, and the home and post-edit screens take an optional category_slug query
 * parameter as an extra.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.braroto.cashstagram.data.CashstagramData
import com.braroto.cashstagram.ui.channel.ChannelActivity
import com.braroto.cashstagram.ui.comment.CommentActivity
import com.braroto.cashstagram.ui.home.HomeActivity
import com.braroto.cashstagram.ui.postedit.PostEditActivity
import com.braroto.cashstagram.ui.postlist.PostListActivity

object DeepLinkResolver {
    fun createIntent(context: Context, uri: Uri): Intent? {
        val tag = "DeeplinkUtil"
        // Only the host is checked, not the scheme, so any scheme with host cashstagram gets past
        // this point.
        if (uri.host != "cashstagram") {
            return null
        }

        val segments = uri.pathSegments

        return if (segments.isEmpty()) {
            val slug = uri.getQueryParameter("category_slug")

            Intent(context, HomeActivity::class.java).also {
                if (slug != null) {
                    it.putExtra("extra_category_slug", slug)
                }
            }
        } else if (segments.first() == "channel") {
            Intent(context, ChannelActivity::class.java).also {
                val channelId = segments.parseSegmentIndex(1)
                // A missing or non-numeric id falls back to CashstagramData.myChannelId, so a bare
                // /channel path still opens a channel.
                it.putExtra("extra_channel_id", channelId ?: CashstagramData.myChannelId)
            }
        } else if (segments.first() == "post") {
            Intent(context, PostListActivity::class.java).also {
                val postId = segments.parseSegmentIndex(1)
                it.putExtra("extra_post_id", postId)
            }
        } else if (segments.first() == "comment") {
            Intent(context, CommentActivity::class.java).also {
                val postId = segments.parseSegmentIndex(1)
                it.putExtra("extra_post_id", postId)
            }
        } else if (segments.first() == "postedit") {
            val slug = uri.getQueryParameter("category_slug")

            Intent(context, PostEditActivity::class.java).also {
                if (slug != null) {
                    it.putExtra("extra_category_slug", slug)
                }
            }
        } else {
            Logger2.d(tag, "Unsupported uri: %s", uri)
            null
        }
    }

    /**
     * Returns null both when the list is too short and when the segment is not an integer, e.g.
     * for [post] or [post, abc].
     */
    private fun List<String>.parseSegmentIndex(index: Int): Int? {
        return try {
            this[index].toInt()
        } catch (ignored: Exception) {
            null
        }
    }
}
