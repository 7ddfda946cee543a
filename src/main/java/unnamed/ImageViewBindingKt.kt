/*
 * Data binding adapters that load either a bitmap or an image URL into an ImageView through Glide.
 * Each does nothing when its source is null, and logs exceptions instead of throwing them.
 */
package unnamed

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics

private val TAG = "ImageViewExt"

@BindingAdapter(value = ["bind:loadBitmapImage"])
fun ImageView.loadBitmap(bitmap: Bitmap?) {
    if(bitmap == null) return
    try {
        Glide.with(this)
            .asBitmap()
            .load(bitmap)
            .into(this)
    } catch (e: Exception) {
        Logger3.d(TAG, "error=%s", e.message)
    }
}

/**
 * With requireAll = false, either attribute may be bound alone, and missing options fall back to
 * default RequestOptions.
 */
@BindingAdapter(value = ["bind:load_image_url", "bind:image_request_options"], requireAll = false)
fun ImageView.loadImageUrl(imageUrl: String?, options: RequestOptions?) {
    if(imageUrl == null) return
    try {
        Glide.with(this)
            .load(imageUrl)
            .apply(options ?: RequestOptions())
            .into(this)
    } catch (e: Exception) {
        Logger3.d(TAG, "error=%s", e.message)
        // Only URL loads also report the failure to Crashlytics.
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
