/*
 * Controls the artwork ImageView inside an ExoPlayer PlayerView, found by the exo_artwork id. One
 * function hides it, and the other shows it and loads a URL with Glide. If the view is missing or
 * is not an ImageView, both do nothing, and exceptions are only logged.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.PlayerView
import com.braroto.moves.R

fun PlayerView.hideArtwork() {
    (findViewById<View>(R.id.exo_artwork) as? ImageView)?.let { imageView ->
        try {
            imageView.visibility = View.GONE
        } catch (e: Exception) {
            Logger.d("PlayerViewExt", "error=%s", e)
        }
    }
}

/**
 * Data binding calls this for the load_default_artwork attribute.
 */
@BindingAdapter("bind:load_default_artwork")
fun PlayerView.loadDefaultArtwork(url: String?) {
    // A null URL returns before the view lookup, so the current visibility and image stay as they
    // are.
    url ?: return
    (findViewById<View>(R.id.exo_artwork) as? ImageView)?.let { imageView ->
        try {
            imageView.visibility = View.VISIBLE
            Glide.with(imageView).load(url).into(imageView)
        } catch (e: Exception) {
            Logger.d("PlayerViewExt", "error=%s", e)
        }
    }
}
