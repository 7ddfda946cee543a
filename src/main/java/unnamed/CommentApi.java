package unnamed;

import com.braroto.quatavo.ads.model.Ad;
import com.braroto.cashstagram.network.NetworkException;
import com.braroto.quatavo.model.SocialCount;

import io.reactivex.disposables.Disposable;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Comments, likes and social counts of lock-screen contents (videos, story cards, web pages) and
 * ads, through ApiRepository's card API. A resource is named by its id, e.g.
 * "csld://resources/posts/12" (the form DeepLinkHandler passes on as extra_resource_id). The
 * callbacks are called on the thread ApiRepository delivers on (the main thread).
 */
public final class CommentApi {
    private CommentApi() {
    }

    public interface CommentActionCallback {
        void onSuccess();

        default void onError() {
        }
    }

    public interface CommentListCallback {
        /** count1: total comments; count2: the best comments among them. */
        void onLoaded(List<ContentComment> comments, int count1, int count2);

        default void onError() {
        }
    }

    /** A like of a post or comment: the result, or why it did not happen. */
    public interface LikeResultCallback {
        void onSuccess(String resourceId, boolean isLiked);

        void onError();

        void onFailure();

        void onCancelled();
    }

    /**
     * A like (reaction) of a post or comment. Implement onReacted for a plain success flag, or the
     * other methods for the single outcomes.
     */
    public interface ReactionCallback {
        default void onReacted(String id, boolean success) {
        }

        default void onSuccess(String id, boolean isLiked) {
            onReacted(id, true);
        }

        default void onFailure() {
            onReacted(null, false);
        }

        default void onDataError() {
            onReacted(null, false);
            onError();
        }

        default void onCancelled() {
        }

        /** The user already liked this item (server code for a repeated like). */
        default void onAlreadyLiked() {
        }

        /** The user tried to react to their own comment. */
        default void onOwnComment() {
        }

        /** The answer could not be read. */
        default void onError() {
        }

        /** Same as onOwnComment (YouTubeVideoContentActivity's name). */
        default void onSelfComment() {
        }

        /** Same as onAlreadyLiked (YouTubeVideoContentActivity's name). */
        default void onAlreadyReacted() {
        }
    }

    public interface SocialCountCallback {
        void onLoaded(List<SocialCount> items);

        default void onFailed() {
        }
    }

    public static String toResourceId(int postId) {
        return String.format(Locale.ROOT, "csld://resources/posts/%d", postId);
    }

    public static String getPostResourceId(int postId) {
        return toResourceId(postId);
    }

    public static String getAdResourceId(Ad ad) {
        return String.format(Locale.ROOT, "csld://resources/ads/%d", ad.getAdId());
    }

    // ---- social counts

    public static Disposable fetchSocialCounts(String resourceId, SocialCountCallback callback) {
        return ApiRepository.INSTANCE.fetchSocialCounts(resourceId)
                .subscribe(callback::onLoaded, e -> callback.onFailed());
    }

    public static Disposable getSocialCounts(String resourceId, SocialCountCallback callback) {
        return fetchSocialCounts(resourceId, callback);
    }

    // ---- likes

    /** Likes (or unlikes) the resource, or with a commentId other than -1 that comment. */
    public static void setLike(String resourceId, int commentId, boolean like, LikeResultCallback callback) {
        ApiRepository.INSTANCE.likePostOrComment(resourceId, commentId, like)
                .subscribe(response -> callback.onSuccess(resourceId, response.getLiked()), e -> {
                    if (e instanceof NetworkException) {
                        callback.onError();
                    } else {
                        callback.onFailure();
                    }
                });
    }

    public static void sendLike(String resourceId, int commentId, boolean like, ReactionCallback callback) {
        sendReaction(resourceId, commentId, like, callback);
    }

    public static void sendReaction(String resourceId, int commentId, boolean like, ReactionCallback callback) {
        String id = commentId == -1 ? resourceId : String.valueOf(commentId);
        ApiRepository.INSTANCE.likePostOrComment(resourceId, commentId, like)
                .subscribe(response -> callback.onSuccess(id, response.getLiked()), e -> {
                    if (e instanceof NetworkException) {
                        callback.onDataError();
                    } else {
                        callback.onFailure();
                    }
                });
    }

    public static void requestCommentReaction(String resourceId, int commentId, boolean like, ReactionCallback callback) {
        sendReaction(resourceId, commentId, like, callback);
    }

    // ---- comments

    /** Top-level comments of the resource (parentCommentId -1), or the replies to one comment. */
    public static void fetchComments(String resourceId, int parentCommentId, int offset, CommentListCallback callback) {
        (parentCommentId == -1
                ? ApiRepository.INSTANCE.fetchCommentList(resourceId, offset)
                : ApiRepository.INSTANCE.fetchReplyList(parentCommentId, resourceId, offset))
                .subscribe(result -> {
                    JSONObject meta = result.getMeta();
                    List<ContentComment> comments = result.getData();
                    int total = meta == null ? comments.size() : meta.optInt("total_count", comments.size());
                    int best = meta == null ? 0 : meta.optInt("best_count", 0);
                    callback.onLoaded(comments, total, best);
                }, e -> callback.onError());
    }

    public static void requestCommentList(String resourceId, int parentCommentId, int offset, CommentListCallback callback) {
        fetchComments(resourceId, parentCommentId, offset, callback);
    }

    /** A comment on the resource, or (resourceId null) a reply to parentCommentId. */
    public static void saveComment(String text, String resourceId, int parentCommentId, CommentActionCallback callback) {
        ApiRepository.INSTANCE.createComment(text, resourceId, parentCommentId == -1 ? null : parentCommentId)
                .subscribe(unit -> callback.onSuccess(), e -> callback.onError());
    }

    public static void requestCommentSave(String text, String resourceId, int parentCommentId, CommentActionCallback callback) {
        saveComment(text, resourceId, parentCommentId, callback);
    }

    public static void editComment(String text, int commentId, CommentActionCallback callback) {
        ApiRepository.INSTANCE.updateComment(commentId, text)
                .subscribe(unit -> callback.onSuccess(), e -> callback.onError());
    }

    public static void requestCommentUpdate(String text, int commentId, CommentActionCallback callback) {
        editComment(text, commentId, callback);
    }

    public static void deleteComment(int commentId, CommentActionCallback callback) {
        ApiRepository.INSTANCE.deleteComment(commentId)
                .subscribe(unit -> callback.onSuccess(), e -> callback.onError());
    }

    public static void requestCommentDelete(int commentId, CommentActionCallback callback) {
        deleteComment(commentId, callback);
    }
}
