/*
 * Data-binding adapters that let layout XML play or pause a Lottie animation and load one from a
 * URL. Null or blank URLs are skipped, and exceptions from loading are logged instead of thrown.
 */
package unnamed

import androidx.databinding.BindingAdapter
import com.airbnb.lottie.LottieAnimationView

private val TAG = "LottieAnimationViewEXt"

@BindingAdapter("app:lottie_play")
fun LottieAnimationView.setLottiePlay(play: Boolean) {
    if (play) {
        playAnimation()
    } else {
        pauseAnimation()
    }
}

@BindingAdapter("app:lottie_url")
fun LottieAnimationView.setLottieUrl(url: String?) {
    try {
        url?.takeIf { it.isNotBlank() }?.let {
            setAnimationFromUrl(it)
        }
    } catch (e: Exception) {
        Logger2.d(TAG, "error=%s", e.message)
    }
}
