/*
 * Wraps calls to GramApiClient's api and upload services in Rx Observables that callers subscribe
 * to for server data and actions. Each method that returns an Observable builds its request and
 * reshapes the response where needed, by unwrapping lists, sorting, tagging or dropping items. It
 * then passes through commonNetwork, which adds the 401-aware retry and then applies
 * RxSchedulers.ioMainTransformer. loadDomains is the only method here that subscribes by itself:
 * it writes the fetched base URLs into GramApiClient, so later calls use whatever URLs it last
 * stored.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.cashstagram.network.NetworkException
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.Attachment.AttachmentTarget
import unnamed.Attachment.MediaType2
import unnamed.Attachment.ModelInfo
import java.io.File

object GramRepository {
    /**
     * Returns the object itself, so callers that expect an instance accessor reach the same
     * singleton.
     */
    val instance: GramRepository
        get() = this


    private val tag = Logger3.getLogTag(GramRepository::class.java)

    /**
     * Lazy, so the device model is read once, on first access, and then cached for the life of the
     * process.
     */
    val deviceModel: String by lazy { DeviceInfo.getDeviceModel() }
    /**
     * Derived from deviceModel on first access; reading it also forces deviceModel to be computed.
     */
    val deviceSlug: String by lazy { deviceModel.encrypt() }

    /**
     * Holds the loadDomains subscription so it is kept with the repository rather than dropped.
     */
    private val disposables = CompositeDisposable()

    /**
     * Fire-and-forget: on success both base URLs are overwritten together; on failure they keep
     * their previous values and the error is only logged and recorded to Crashlytics.
     */
    fun loadDomains() {
        disposables.add(getDomains()
            .subscribe({
                GramApiClient.apiBaseUrl = it.apiBaseUrl
                GramApiClient.uploadBaseUrl = it.uploadBaseUrl
            }, {
                Logger3.d(tag, "error=%s", it.message)
                FirebaseCrashlytics.getInstance().recordException(it)
            })
        )
    }

    fun getDomains(): Observable<DomainsResponse> {
        return GramApiClient.apiService.getDomains()
            .compose(commonNetwork())
    }

    /**
     * Example: an empty server list yields just [all]; a list without the "all" slug gets it
     * prepended, and the final order follows priority, so "all" need not end up first.
     */
    fun getCategories(): Observable<List<Category>> {
        return GramApiClient.apiService.getCategories()
            .map {
                // add the "all" category when it is missing, then sort by priority
                val categories = when {
                    it.categories.isEmpty() -> listOf(Category.all)
                    it.categories.any { category -> category.slug == Category.all.slug } -> it.categories
                    else -> listOf(Category.all) + it.categories
                }
                categories.sortedBy { category -> category.priority }
            }
            .compose(commonNetwork())
    }

    fun getCategoryPosts(slug: String, page: Int = 1): Observable<List<Post>> {
        return GramApiClient.apiService.getCategoryPosts(
            slug = slug,
            page = page
        )
            .map { it.posts }
            .compose(postListTransformer())
            .compose(commonNetwork())
    }

    /**
     * Mutates each returned comment in place, marking it BEST so it can be told apart from the
     * plain comments returned by getComments.
     */
    fun getBestComments(postId: Int): Observable<List<Comment>> {
        return GramApiClient.apiService.getBestComments(postId)
            .map {
                it.comments.forEach { c -> c.type = Comment.CommentType.BEST }
                it.comments
            }
            .compose(commonNetwork())
    }

    /**
     * orderBy is accepted but not forwarded; only postId and page reach the request.
     */
    fun getComments(postId: Int, page: Int = 1, orderBy: String? = null): Observable<List<Comment>> {
        return GramApiClient.apiService.getComments(
            postId = postId,
            page = page
        )
            .map { it.comments }
            .compose(commonNetwork())
    }

    fun updateChannelInfo(
        channelName: String? = null,
        displayName: String,
        description: String? = null,
        sns: List<Any>? = null
    ): Observable<Channel> {
        return GramApiClient.apiService.updateChannelInfo(
            CreateChannelRequest(
                description = description,
                name = channelName,
                displayName = displayName,
                sns = sns
            )
        )
            .compose(commonNetwork())
    }

    /**
     * postSlug is sent as its slug string, and the result goes through the same filtering and
     * attachment sorting as category posts.
     */
    fun getChannelPosts(id: Int, page: Int, postSlug: PostSlug): Observable<List<Post>> {
        return GramApiClient.apiService.getChannelPosts(
            id = id,
            postSlug = postSlug.slug,
            page = page
        )
            .map { it.posts }
            .compose(postListTransformer())
            .compose(commonNetwork())
    }

    fun getChannelInfo(id: Int): Observable<Channel> {
        return GramApiClient.apiService.getChannelInfo(id = id.toString())
            .compose(commonNetwork())
    }

    fun getMyChannelInfo(): Observable<Channel> {
        // Uses the literal id "me" in place of a numeric channel id to fetch the current user's
        // channel.
        return GramApiClient.apiService.getChannelInfo(id = "me")
            .compose(commonNetwork())
    }

    fun getPost(id: Int): Observable<Post> {
        return GramApiClient.apiService.getPost(id)
            .map { apiPostToPost(it) }
            .compose(commonNetwork())
    }

    fun getPostShare(id: Int): Observable<PostShareResponse> {
        return GramApiClient.apiService.getPostShare(id)
            .compose(commonNetwork())
    }

    fun createComment(
        postId: Int,
        content: String,
        donations: Int? = null,
        parentId: Int? = null
    ): Observable<Unit> {
        return GramApiClient.apiService.createComment(
            postId = postId,
            content = content,
            parentId = parentId,
            donations = donations
        )
            .compose(commonNetwork())
    }

    fun likePost(id: Int): Observable<Unit> {
        return GramApiClient.apiService.likePost(id).compose(commonNetwork())
    }

    fun unlikePost(id: Int): Observable<Unit> {
        return GramApiClient.apiService.unlikePost(id).compose(commonNetwork())
    }

    fun reportPost(type: GramContentType, id: Int, reasonId: Int): Observable<Unit> {
        return GramApiClient.apiService
            .report(type = type.key, id = id, reasonId = reasonId)
            .compose(commonNetwork())
    }

    fun getReportReasons(type: GramContentType): Observable<List<ReportReason>> {
        return GramApiClient.apiService.getReportReasons(type.key)
            .map { it.reasons }
            .compose(commonNetwork())
    }

    fun getVoteInfos(ids: String): Observable<List<VoteInfo>> {
        return GramApiClient.apiService.getVoteInfos(
            ids = ids
        )
            .map { it.voteInfos }
            .compose(commonNetwork())
    }

    fun voteAttachment(attachmentId: Int): Observable<Unit> {
        return GramApiClient.apiService.vote(attachmentId).compose(commonNetwork())
    }

    fun createPost(
        type: Post.PostType,
        description: String,
        tags: String,
        categorySlug: String?,
        attachments: List<Attachment>
    ): Observable<UploadResult> {
        return GramApiClient.apiService.createPost(
            CreatePostRequest(
                attachments = attachments,
                description = description,
                tags = tags,
                type = type,
                categorySlug = categorySlug
            )
        )
            .compose(commonNetwork())
    }

    fun deletePost(id: Int): Observable<Unit> {
        return GramApiClient.apiService.deletePost(id).compose(commonNetwork())
    }

    fun likeComment(commentId: Int): Observable<Unit> {
        return GramApiClient.apiService.likeComment(commentId).compose(commonNetwork())
    }

    fun unlikeComment(commentId: Int): Observable<Unit> {
        return GramApiClient.apiService.unlikeComment(commentId).compose(commonNetwork())
    }

    fun deleteComment(commentId: Int, postId: Int): Observable<Unit> {
        return GramApiClient.apiService.deleteComment(
            commentId = commentId,
            deleteRequest = DeleteCommentRequest(postId = postId)
        )
            .compose(commonNetwork())
    }

    /**
     * Two steps in order: the file is uploaded to create an attachment, then concatMap sends that
     * attachment to the channel image update. If the upload fails, the update is never requested.
     */
    fun uploadChannelProfileImage(file: File): Observable<Channel> {
        return createAttachment(
            file = file,
            type = MediaType2.IMAGE,
            model = AttachmentTarget.CHANNEL_PROFILE,
            modelInfo = ModelInfo.CHANNEL_PROFILE
        ).concatMap {
            uploadChannelImage(it)
        }.compose(commonNetwork())
    }

    fun uploadChannelImage(attachment: Attachment): Observable<Channel> {
        return GramApiClient.apiService.updateChannelImage(
            modelType = AttachmentTarget.CHANNEL_PROFILE.type,
            attachment = attachment
        )
            .compose(commonNetwork())
    }

    fun deleteChannelProfileImage(): Observable<Channel> {
        return GramApiClient.apiService.deleteChannelImage(
            modelType = AttachmentTarget.CHANNEL_PROFILE.type
        )
            .compose(commonNetwork())
    }

    /**
     * Same endpoint as deleteChannelProfileImage; only the modelType decides which channel image
     * is removed.
     */
    fun deleteChannelBackground(): Observable<Channel> {
        return GramApiClient.apiService.deleteChannelImage(
            modelType = AttachmentTarget.CHANNEL_BACKGROUND.type
        )
            .compose(commonNetwork())
    }

    fun sendImpressions(impressions: List<Impression>): Observable<Unit> {
        return GramApiClient.apiService.sendImpressions(ImpressionRequest(impressions))
            .compose(commonNetwork())
    }

    fun getBanners(screen: String): Observable<List<Banner>> {
        return GramApiClient.apiService.getBanners(screen)
            .map { it.banners }
            .compose(commonNetwork())
    }

    /**
     * Sends the file and every text field as multipart parts. A null description is sent as an
     * empty part, so the description field is always present in the form.
     */
    fun createAttachment(
        file: File,
        type: MediaType2,
        model: AttachmentTarget,
        modelInfo: ModelInfo,
        description: String? = null
    ): Observable<Attachment> {
        return GramApiClient.uploadService.createAttachment(
            attachment = MultipartBody.Part.createFormData(
                "attachment",
                file.name,
                file.asRequestBody("multipart/form-data".toMediaType())
            ),
            type = type.type.toRequestBody("multipart/form-data".toMediaType()),
            modelType = model.type.toRequestBody("multipart/form-data".toMediaType()),
            modelInfo = modelInfo.type.toRequestBody("multipart/form-data".toMediaType()),
            description = (description ?: "").toRequestBody("multipart/form-data".toMediaType())
        )
            .compose(commonNetwork())
    }

    /**
     * Applied after any map, so a retry resubscribes the whole chain and repeats the API call and
     * its reshaping, not just the last step.
     */
    private fun <T> Observable<T>.applyCommonNetwork(): Observable<T> {
        return this.compose(retryTransformer<T>())
            .compose(RxSchedulers.ioMainTransformer<T>())
    }

    /**
     * Splits the list into single posts, drops posts with no attachments, sorts each survivor's
     * attachments, and gathers them back. Example: three posts where one has no attachments gives
     * a two-item list. An empty input still emits one empty list once upstream completes.
     */
    private fun Observable<List<Post>>.postListPipeline(): Observable<List<Post>> {
        return this.flatMap { posts -> Observable.fromIterable(posts) }
            .filter { it.attachments.isNotEmpty() }
            .map { apiPostToPost(it) }
            .toList()
            .toObservable()
    }

    /**
     * Mutates and returns the same object. sortedBy is stable, so attachments with equal order
     * keep the server's order.
     */
    private fun apiPostToPost(apiPost: Post): Post {
        // sort attachments by order, ascending
        apiPost.attachments = apiPost.attachments.sortedBy { it.order }
        return apiPost
    }

    // Retries at most twice; a 401 clears the access token and refreshes it before retrying.
    private fun <T> Observable<T>.retryUnauthorized(): Observable<T> {
        // i lives in the retryWhen handler, which is shared by all resubscriptions of one
        // subscriber. So the first and second errors can trigger a retry, and the third is
        // rethrown.
        return this.retryWhen { errors ->
            var i = 0
            errors.take(3).concatMap {
                when {
                    i++ >= 2 -> Observable.error(it)
                    // Only a 401 is retried: the stored token is cleared before the refresh, and
                    // the refresh's emission triggers the resubscribe. A failed refresh ends the
                    // stream with the refresh error.
                    it is NetworkException && it.statusCode == 401 -> {
                        UserStore.accessToken = ""
                        AuthRepository.refreshAuthToken()
                            .observeOn(Schedulers.io())
                    }
                    else -> Observable.error(it)
                }
            }
        }
    }

    /**
     * A new transformer is built per call, so the type T is inferred at each use site.
     */
    private fun <T> commonNetwork() = ObservableTransformer<T, T> {
        it.applyCommonNetwork()
    }

    private fun <T> retryTransformer() = ObservableTransformer<T, T> {
        it.retryUnauthorized()
    }

    /**
     * Shared by getCategoryPosts and getChannelPosts, so both return only posts that have at least
     * one attachment.
     */
    private fun postListTransformer() = ObservableTransformer<List<Post>, List<Post>> {
        it.postListPipeline()
    }
}
