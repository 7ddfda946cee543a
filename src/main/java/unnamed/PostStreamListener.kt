package unnamed

import com.braroto.cashstagram.model.PostStream

/**
 * Reports a loaded PostStream in addition to the BaseListener callbacks.
 */
interface PostStreamListener : BaseListener {
    fun onStreamLoaded(stream: PostStream)
}
