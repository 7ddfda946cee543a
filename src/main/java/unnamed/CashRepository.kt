package unnamed

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Cashstagram's shared state of posts and channels: loads through GramRepository and tells every open stream
 * when a post or a channel changed, so lists on other screens show the same counts and follow state.
 */
object CashRepository {
    val instance: CashRepository
        get() = this

    val updates = Updates()

    class Updates {
        internal val posts = PublishSubject.create<Post>().toSerialized()
        internal val channels = PublishSubject.create<Channel>().toSerialized()
        internal val changes = PublishSubject.create<Unit>().toSerialized()

        /** Each post changed (likes, comments, votes), as it is now. */
        fun postUpdates(): Observable<Post> = posts

        /** Each channel changed (follow state, profile). */
        fun channelUpdates(): Observable<Channel> = channels

        /** Local cashstagram data changed (e.g. new votes on my posts). */
        fun changes(): Observable<Unit> = changes
    }

    fun notifyChanged() {
        updates.changes.onNext(Unit)
    }

    fun updatePost(post: Post) {
        updates.posts.onNext(post)
    }

    fun publishPost(post: Post) {
        updatePost(post)
    }

    fun updateChannel(channel: Channel) {
        updates.channels.onNext(channel)
    }

    /** The post as fetched, then each change of it (a vote, a like) as updatePost tells it. */
    fun getPost(postId: Int): Observable<Post> =
        GramRepository.getPost(postId).doOnNext { updatePost(it) }
            .concatWith(updates.postUpdates().filter { it.postId == postId })

    fun getChannelInfo(channelId: Int): Observable<Channel> =
        GramRepository.getChannelInfo(channelId).doOnNext { updateChannel(it) }
}
