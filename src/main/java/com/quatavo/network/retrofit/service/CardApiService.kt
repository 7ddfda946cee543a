/*
 * Declares the Retrofit endpoints for social features on content: counts, likes, paged comments
 * and replies, post details, and creating, updating or deleting comments. Every read passes
 * nickname and key as query parameters. Every write except delete sends a request body. Calls
 * typed with Response let the caller check HTTP status before reading the body. Three detail calls
 * share one path and differ only in their parameters and the type the body is parsed into.
 */
package com.quatavo.network.retrofit.service

import com.braroto.quatavo.model.SocialCount
import com.braroto.quatavo.model.StoryGroup
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.Response
import unnamed.ApiResult
import unnamed.ContentComment
import unnamed.CreatePostCommentRequest
import unnamed.LikePostOrCommentRequest
import unnamed.ContentPost
import unnamed.ResponseLikePostOrComment
import unnamed.ResponseVideoPost
import unnamed.UpdatePostCommentRequest

interface CardApiService {
    /**
     * These paths start with a slash, so Retrofit resolves them against the host root and drops
     * any path segment in the base URL.
     */
    @GET("/api/v2/social/counts")
    fun getSocialCount(
        @Query("nickname") nickName: String,
        @Query("key") key: String,
        @Query("url") url: String
    ): Observable<ApiResult<SocialCount>>

    /**
     * The result is wrapped in Response so callers can check the HTTP status before using the
     * parsed body.
     */
    @POST("/api/social/like")
    fun likePostOrComment(@Body likePostOrCommentRequest: LikePostOrCommentRequest): Observable<Response<ResponseLikePostOrComment>>

    /**
     * offset pages through the comment list for the resource named by resource_hash.
     */
    @GET("/api/v2/resources/{resource_hash}/comments")
    fun getCommentList(
        @Path("resource_hash") resourceHash: String,
        @Query("nickname") nickname: String,
        @Query("key") key: String,
        @Query("url") url: String,
        @Query("offset") offset: Int
    ): Observable<ApiResult<ContentComment>>

    /**
     * Paging works as in getCommentList, narrowed to one comment's replies by comment_id.
     */
    @GET("/api/v2/resources/{resource_hash}/comments/{comment_id}/replies")
    fun getReplyList(
        @Path("resource_hash") resourceHash: String,
        @Path("comment_id") commentId: Int,
        @Query("nickname") nickname: String,
        @Query("key") key: String,
        @Query("url") url: String,
        @Query("offset") offset: Int
    ): Observable<ApiResult<ContentComment>>

    @GET("/series/posts/{post_id}/details")
    fun getPostDetails(
        @Path("post_id") postId: Int,
        @Query("nickname") nickname: String,
        @Query("nickname_enc") nicknameEnc: String,
        @Query("device_id") deviceId: String,
        @Query("key") key: String,
        @Query("format") format: String
    ): Observable<Response<ContentPost>>

    /**
     * Retrofit leaves out null query parameters. With video_id and post_type_video both null, this
     * requests the same query as getPostDetails but parses the body as ResponseVideoPost.
     */
    @GET("/series/posts/{post_id}/details")
    fun getVideoPostDetails(
        @Path("post_id") postId: Int,
        @Query("video_id") videoId: Int?,
        @Query("nickname") nickname: String,
        @Query("nickname_enc") nicknameEnc: String,
        @Query("device_id") deviceId: String,
        @Query("post_type_video") postTypeVideo: Int?,
        @Query("key") key: String,
        @Query("format") format: String
    ): Observable<Response<ResponseVideoPost>>

    /**
     * The request matches getPostDetails exactly. Only the body type differs, so the server's
     * reply must fit StoryGroup.
     */
    @GET("/series/posts/{post_id}/details")
    fun getYugiohPostDetails(
        @Path("post_id") postId: Int,
        @Query("nickname") nickname: String,
        @Query("nickname_enc") nicknameEnc: String,
        @Query("device_id") deviceId: String,
        @Query("key") key: String,
        @Query("format") format: String
    ): Observable<Response<StoryGroup>>

    /**
     * With Response<Unit> only the status is used, and the body is not converted.
     */
    @POST("/api/social/comments")
    fun createComment(@Body createPostCommentRequest: CreatePostCommentRequest): Observable<Response<Unit>>

    @PUT("/api/social/comments/{comment_id}")
    fun updateComment(
        @Path("comment_id") commentId: Int,
        @Body updatePostCommentRequest: UpdatePostCommentRequest
    ): Observable<Response<Unit>>

    /**
     * Unlike the other writes, the key goes in the query and no body is sent.
     */
    @DELETE("/api/social/comments/{comment_id}")
    fun deleteComment(
        @Path("comment_id") commentId: Int,
        @Query("key") key: String
    ): Observable<Response<Unit>>
}
