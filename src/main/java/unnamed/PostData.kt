/*
 * List item that wraps a Post with a view type; its id combines both, while equality and hash
 * depend only on the post.
 */
package unnamed

/**
 * 게시글 아이템 모델
 */
class PostData(
    viewType: ItemViewType,
    val data: Post
) : ViewTypeItem(viewType) {

    private val viewTypeId: Int by lazy {
        // For example, view type id 2 and post id 37 give 200037.
        return@lazy viewType.id * 100000 + data.postId
    }

    override val baseId: Int
        get() = viewTypeId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PostData

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }
}
