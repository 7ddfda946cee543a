package unnamed

/** The lists of a channel page, as named in /api/v1/channel/{id}/{post_slug}. */
enum class PostSlug(private val value: String) {
    POSTS("posts"),
    VOTES("votes");

    fun getValue(): String = value

    val slug: String
        get() = value
}
