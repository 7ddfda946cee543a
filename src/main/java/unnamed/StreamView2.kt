package unnamed

import com.braroto.cashstagram.model.PostStream

/**
 * A view that shows the items of a PostStream and can refresh them.
 */
interface StreamView2: BaseView {
    
    val stream: PostStream
    
    fun showItems(items: List<StreamItem>)
    
    fun bindStream(stream: PostStream, position: Int)
    
    fun refresh()
    
}
