/*
 * Loads an image URL into an ImageView. A blank URL shows a placeholder, a cached Bitmap is posted
 * at once, and any other URL is fetched by OkHttp with BitmapCallback, which fills the cache. The
 * view's tag records the last requested URL, so a late download for an earlier URL is dropped.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import co.vellezo.offerwall.R
import okhttp3.OkHttpClient
import okhttp3.Request

object OfferwallImageLoader {
    /**
     * It is internal so BitmapCallback can store decoded bitmaps in it, and every load shares it.
     */
    internal var cache = OfferwallBitmapCache()

    fun load(url: String?, view: ImageView) {
        // The tag is set on every call, blank URLs included, so any download still running for
        // this view sees a different tag.
        view.tag = url

        // A null or blank URL (an ad without an image) shows the placeholder and starts no request.
        if (url.isNullOrBlank()) {
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                showPlaceholder(view = view)
            }
            return
        }

        val bitmap = cache.get(url)
        if (bitmap != null) {
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                showBitmap(view = view, bitmap = bitmap)
            }
        } else {
            // The old image is cleared so a reused view shows nothing while the download runs.
            view.setImageDrawable(null)
            val client = OkHttpClient()
            val request = Request.Builder().url(url).build()
            client.newCall(request).enqueue(BitmapCallback(url = url, view = view))
        }
    }

    private fun showPlaceholder(view: ImageView) {
        view.setImageResource(R.drawable.temp_thumb)
    }

    private fun showBitmap(view: ImageView, bitmap: Bitmap) {
        view.setImageBitmap(bitmap)
    }
}
