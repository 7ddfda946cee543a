/*
 * Keeps a paged, parcelable list of posts whose source is described by query parameters on a URI,
 * and publishes the list through a BehaviorSubject. Construction drops filtered posts and
 * subscribes to filter changes, post updates and channel updates, all of which edit the shared
 * posts list in place on the main thread. loadNextPage picks the channel or category loader from
 * the URI, appends the fetched page with votes attached, advances the page counter and
 * republishes. close completes the subject and disposes every subscription, including loads still
 * in flight.
 */
package com.braroto.cashstagram.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import unnamed.CashRepository
import unnamed.findByValue
import unnamed.FilterCache
import unnamed.GramRepository
import unnamed.Logger2
import unnamed.Post
import unnamed.PostSlug
import unnamed.VoteInfo

/**
 * The uri holds the stream's identity: the channelId, post_slug and categorySlug parameters decide
 * which loader runs.
 */
class PostStream(private val uri: Uri, private val posts: ArrayList<Post>): Parcelable {
    companion object {
        private val TAG = Logger2.makeTag(PostStream::class.java)

        private val BASE_URI = Uri.parse("csld://cashstagram/posts")

        fun forChannel(channelId: Int, posts: List<Post>, postSlug: PostSlug = PostSlug.POSTS): PostStream {
            val queryUri = BASE_URI
                    .buildUpon()
                    .appendQueryParameter("channelId", channelId.toString())
                    .appendQueryParameter("post_slug", postSlug.slug)
                    .build()

            return PostStream(queryUri, ArrayList(posts))
        }

        fun forCategory(slug: String, posts: List<Post>?): PostStream {
            val queryUri = BASE_URI
                    .buildUpon()
                    .appendQueryParameter("categorySlug", slug)
                    .build()

            // A null list gives an empty stream that starts loading from page 1.
            return PostStream(queryUri, ArrayList(posts ?: listOf()))
        }

        fun fromPosts(posts: List<Post>): PostStream {
            // With no query parameters, hasChannel and hasCategory are false, so loadNextPage
            // completes at once without fetching.
            return PostStream(BASE_URI, ArrayList(posts))
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PostStream> = object : Parcelable.Creator<PostStream> {
            override fun createFromParcel(source: Parcel): PostStream {
                // Reads in the same order writeToParcel writes: the uri, the count, then each post
                // as a Serializable.
                val uri = source.readParcelable<Uri>(PostStream::class.java.classLoader)!!
                val size = source.readInt()

                val posts = ArrayList<Post>(size)
                for (i in 0 until size) {
                    val post = source.readSerializable() as Post
                    posts.add(post)
                }

                return PostStream(uri, posts)
            }

            override fun newArray(size: Int): Array<PostStream?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The default value gives late subscribers the current list at once; every emission is this
     * same ArrayList instance.
     */
    val postsSubject: Subject<List<Post>> = BehaviorSubject.createDefault(posts as List<Post>)

    private val disposables = CompositeDisposable()

    /**
     * Initial posts are treated as page 1, so 20 given posts make the next fetch page 2, while
     * none make it page 1.
     */
    private var page: Int = if (posts.size > 0) 2 else 1

    /**
     * Becomes false once a fetched page comes back empty.
     */
    var hasMore: Boolean = true
        private set

    val categorySlug: String
        get() = uri.getQueryParameter("categorySlug") ?: "unknown"

    val channelId: Int
        get() = uri.getQueryParameter("channelId")?.toInt() ?: -1

    val postSlug: PostSlug
        get() = uri.getQueryParameter("post_slug")?.let {
            it.findByValue()
        } ?: PostSlug.POSTS
    
    val hasCategory: Boolean
        get() = categorySlug != "unknown"
    
    val hasChannel: Boolean
        get() = channelId != -1

    init {
        // The subject already holds this list, so removing filtered posts here also changes what
        // it first emits.
        removeFiltered()
        subscribeFilterChanges()
        subscribePostUpdates()
        subscribeChannelUpdates()
    }

    fun close() {
        postsSubject.onComplete()
        disposables.clear()
    }

    private fun removeFiltered() {
        // Walking backwards keeps removeAt from shifting the indexes not yet visited.
        for (i in posts.size-1 downTo 0) {
            val post = posts[i]
            if (FilterCache.isFiltered(post)) posts.removeAt(i)
        }
    }

    fun loadNextPage(): Completable {
        return when {
            !hasMore -> Completable.complete()
            // A URI with both parameters loads by channel.
            hasChannel -> channelLoad(channelId, page, postSlug)
            hasCategory -> categoryLoad(categorySlug, page)
            else -> Completable.complete()
        }
    } 

    private fun categoryLoad(slug: String, page: Int): Completable {
        // The fetch starts only when the Completable is subscribed, using the page value captured
        // when loadNextPage was called.
        return Completable.create { emitter ->
            val disposable = GramRepository.instance
                    .getCategoryPosts(slug, page)
                    .flatMap { attachVotes(it) }
                    .subscribe({
                        posts.addAll(it)
                        this.page += 1
                        // This is judged before filtering, so a page whose posts are all filtered
                        // still counts as more.
                        hasMore = it.isNotEmpty()

                        // Newly appended posts have not been checked against the filter yet.
                        removeFiltered()
                        postsSubject.onNext(posts)

                        emitter.onComplete()
                    }, {
                        emitter.onError(it)
                    })
    
            // Registering the disposable lets close cancel the request.
            disposables.add(disposable)
        }
    }

    private fun channelLoad(channelId: Int, page: Int, slug: PostSlug): Completable {
        return Completable.create { emitter ->
            val disposable = GramRepository.instance
                    .getChannelPosts(channelId, page, slug)
                    .flatMap { attachVotes(it) }
                    .subscribe({
                        posts.addAll(it)
                        this.page += 1
                        // Same append, page and hasMore logic as categoryLoad, but using the
                        // channel endpoint.
                        hasMore = it.isNotEmpty()

                        removeFiltered()
                        postsSubject.onNext(posts)

                        emitter.onComplete()
                    }, {
                        emitter.onError(it)
                    })

            disposables.add(disposable)
        }
    }

    private fun subscribeFilterChanges() {
        val disposable = FilterCache.filterSubject
                .throttleLast(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    removeFiltered()
                    publishPosts()
                }) {
                    Logger2.d(TAG, "error=%s", it.message)
                    FirebaseCrashlytics.getInstance().recordException(it)
                }

        disposables.add(disposable)
    }

    private fun subscribePostUpdates() {
        val disposable = CashRepository.updates
                .postUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .map { post ->
                    val indexes = arrayListOf<Int>()
                    // Every matching index is collected, so duplicate copies of a post are all
                    // replaced.
                    posts.forEachIndexed { i, p ->
                        if (p.postId == post.postId) {
                            indexes.add(i)
                        }
                    }
                    return@map post to indexes
                }
                .filter { p -> p.second.isNotEmpty() }
                .subscribe({ 
                    for (i: Int in it.second) {
                        // The replacement happens in the list itself, with no new emission on
                        // postsSubject.
                        posts[i] = it.first
                    }
                }) {
                    Logger2.d(TAG, "error=%s", it.message)
                    FirebaseCrashlytics.getInstance().recordException(it)
                }

        disposables.add(disposable)
    }

    private fun subscribeChannelUpdates() {
        val disposable = CashRepository.updates
                .channelUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .map { channel ->
                    val indexes = arrayListOf<Int>()
                    // Matches posts by channel id, so one channel update can touch many posts.
                    posts.forEachIndexed { i, p ->
                        if (p.channel.id == channel.id) {
                            indexes.add(i)
                        }
                    }
                    return@map channel to indexes
                }
                .filter { p -> p.second.isNotEmpty() }
                .subscribe({
                    for (i: Int in it.second) {
                        // Each matching post is given the same channel object.
                        posts[i].channel = it.first
                    }
                }) {
                    Logger2.d(TAG, "error=%s", it.message)
                    FirebaseCrashlytics.getInstance().recordException(it)
                }

        disposables.add(disposable)
    }

    private fun publishPosts() {
        postsSubject.onNext(posts)
    }

    private fun fetchVotes(posts : List<Post>): Observable<List<VoteInfo>> {
        // For example, posts with ids 3 and 5 produce "3,5".
        val pids = posts.joinToString(",") { (it.postId).toString() }

        return GramRepository.instance
                .getVoteInfos(pids)
    }

    fun attachVotes(posts: List<Post>): Observable<List<Post>> {
        // An empty list skips the network call and is passed through unchanged.
        return if (posts.isNotEmpty())
            fetchVotes(posts).map {
                for (post in posts) {
                    // This mutates the given Post objects; a post with no matching VoteInfo gets
                    // null.
                    post.voteInfo = it.find { v -> v.postId == post.postId }
                }

                return@map posts
            }
        else
            Observable.just(posts)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order must stay in step with createFromParcel.
        out.writeParcelable(uri, flags)
        out.writeInt(posts.size)
        for (post: Post in posts) {
            out.writeSerializable(post)
        }
    }

}
