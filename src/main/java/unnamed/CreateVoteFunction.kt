/*
 * Creates a vote-type post from the sorted attachment list, the description, the comma-joined
 * hashtags and the category's slug, and returns the repository's upload result stream.
 */
package unnamed

import io.reactivex.ObservableSource

class CreateVoteFunction(
    private val postDescription: String,
    private val hashtags: String,
    private val category: Category
) : (List<Attachment>) -> ObservableSource<out UploadResult> {

    override fun invoke(attachments: List<Attachment>) =
        GramRepository.createPost(
            type = Post.PostType.VOTE,
            description = postDescription,
            tags = hashtags,
            categorySlug = category.slug,
            attachments = attachments
        )

}
