package unnamed

import com.braroto.cashstagram.model.PostStream

/**
 * The post list presenter: started by its screen, told which PostStream the screen shows.
 */
interface PostListPresenterApi : BasePresenterApi {
    fun onStreamLoaded(stream: PostStream)
}
