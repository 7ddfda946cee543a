/*
 * Builds Glide request options that load images at immediate priority and skip any transition
 * animation.
 */
package unnamed

import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions

object ImageRequestOptions {

    private val TAG = Logger2.makeLogTag(ImageRequestOptions::class.java)!!

    fun createDefaultOptions(): RequestOptions {
        return RequestOptions()
                .priority(Priority.IMMEDIATE)
                .dontAnimate()
    }

}
