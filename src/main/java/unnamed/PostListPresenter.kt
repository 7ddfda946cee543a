/*
 * Presents posts from startIndex onward. Posts passed in are shown at once; otherwise the post
 * with postId is fetched together with its vote infos and appended as one item. onStreamLoaded
 * finishes the view once the stream's post list becomes empty. All subscriptions are added to the
 * inherited disposables.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.cashstagram.model.PostStream
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction

class PostListPresenter(
    override val view: PostListView,
    private val startIndex: Int,
    private val posts: MutableList<Post>,
    private val channelId: Int?,
    private val postId: Int
) : BaseGramPresenter<PostListView>(view), PostListPresenterApi {

    private fun loadData(postId: Int) {
        // Errors from either request are passed to the inherited handleError.
        val disposable = buildPostsObservable(postId).subscribe({ data ->
            view.appendPosts(startIndex, listOf(data), channelId)
        }, { error ->
            handleError(error)
        })

        disposables.add(disposable)
    }

    /**
     * zip emits only after both sources emit, pairing their first items; an error from either
     * source fails the whole stream.
     */
    private fun buildPostsObservable(postId: Int) = Observable.zip(
        GramRepository.getPost(postId),
        GramRepository.getVoteInfos(postId.toString()),
        postZipper()
    )

    //게시물과 그에 해당하는 투표 리스트를 결합
    private fun postZipper(): BiFunction<Post, List<VoteInfo>, Post> =
        BiFunction { post: Post, voteInfos: List<VoteInfo> ->
            post.apply {
                // Only the first VoteInfo is used. An empty list leaves the post's existing
                // voteInfo untouched, and the post object itself is modified.
                if (voteInfos.isNotEmpty()) {
                    voteInfo = voteInfos[0]
                }
            }
        }

    override fun start() {
        super.start()

        // A non-empty list passed in skips the network fetch entirely.
        if (posts.isNotEmpty()) {
            view.appendPosts(startIndex, posts, channelId)
        } else {
            loadData(postId)
        }
    }

    override fun onStreamLoaded(stream: PostStream) {
        //PostStream 의 PostsSubject 를 구독, 현재 UI 스레드를 바인딩
        val disposable = stream.postsSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ posts ->
                if (posts.isEmpty()) {
                    // 리스트가 비었으면 화면 종료
                    view.finish()
                }
            }, { error ->
                Logger2.error(tag, "error=%s", error.message)
                // Stream errors are only logged and recorded; the view stays open.
                FirebaseCrashlytics.getInstance().recordException(error)
            })

        disposables.add(disposable)
    }

}
