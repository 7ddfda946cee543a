/*
 * Declares the Retrofit endpoints of the service's REST API: posts, comments, channels, banners,
 * reports, categories, likes, follows, votes and impressions. Each call returns an RxJava
 * Observable that performs the request when subscribed. Path segments come from @Path arguments,
 * and list calls page through a page query that defaults to 1. Like and follow toggles share one
 * path each and differ only by POST versus DELETE.
 */
package com.braroto.cashstagram.network.service

import io.reactivex.Observable
import unnamed.Attachment
import unnamed.BannersResponse
import unnamed.CategoriesResponse
import unnamed.Channel
import unnamed.CommentsResponse
import unnamed.CreateChannelRequest
import unnamed.CreatePostRequest
import unnamed.DeleteCommentRequest
import unnamed.DomainsResponse
import unnamed.ImpressionRequest
import unnamed.Post
import unnamed.PostShareResponse
import unnamed.PostsResponse
import unnamed.ReportReasonsResponse
import unnamed.UploadResult
import unnamed.VoteInfosResponse
import retrofit2.http.Query
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Field
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.DELETE
import retrofit2.http.Path
import retrofit2.http.GET

/**
 * Every path here starts with "/", so Retrofit resolves it against the host root of the base URL,
 * dropping any path the base URL carries.
 */
interface ApiService {
    /**
     * 캐시스타그램 채널 내 글 작성 요청입니다.
     */
    @POST("/api/v1/posts")
    fun createPost(@Body post: CreatePostRequest): Observable<UploadResult>

    /**
     * 캐시스타그램 글 삭제 API 입니다.
     */
    @DELETE("/api/v1/posts/{id}")
    fun deletePost(@Path("id") id: Int): Observable<Unit>

    /**
     * Kotlin callers may omit page to fetch the first page of comments.
     */
    @GET("/api/v1/posts/{post_id}/comments")
    fun getComments(@Path("post_id") postId: Int, @Query("page") page: Int = 1): Observable<CommentsResponse>

    /**
     * 베스트 댓글 조회 요청입니다.
     */
    @GET("/api/v1/posts/{post_id}/best-comments")
    fun getBestComments(@Path("post_id") postId: Int): Observable<CommentsResponse>

    /**
     * 새 댓글 작성 요청입니다.
     */
    @FormUrlEncoded
    @POST("/api/v1/posts/{post_id}/comments")
    fun createComment(
            @Path("post_id") postId: Int,
            @Field("content") content: String,
            @Field("parent_id") parentId: Int?,
            @Field("donations") donations: Int?): Observable<Unit>

    /**
     * 채널 정보 요청입니다.
     */
    @GET("/api/v1/channel/{id}")
    fun getChannelInfo(@Path("id") id: String): Observable<Channel>

    /**
     * 해당 채널의 게시물 조회 요청입니다.
     */
    @GET("/api/v1/channel/{id}/{post_slug}")
    fun getChannelPosts(@Path("id") id: Int, @Path("post_slug") postSlug: String, @Query("page") page: Int = 1): Observable<PostsResponse>

    /**
     * 캐시스타그램 채널 이미지 업데이트 요청입니다.
     */
    @PUT("/api/v1/channel/me/{model_type}")
    fun updateChannelImage(@Path("model_type") modelType: String, @Body attachment: Attachment): Observable<Channel>

    /**
     * Same path as updateChannelImage but with DELETE and no body; the server still answers with
     * the updated Channel.
     */
    @DELETE("/api/v1/channel/me/{model_type}")
    fun deleteChannelImage(@Path("model_type") modelType: String): Observable<Channel>

    /**
     * 채널 정보 업데이트 요청입니다.
     */
    @PUT("/api/v1/channel/me")
    fun updateChannelInfo(@Body channelInfo: CreateChannelRequest): Observable<Channel>

    /**
     * 배너 정보를 요청합니다.
     */
    @GET("/api/v1/banners/{screen}")
    fun getBanners(@Path("screen") screen: String): Observable<BannersResponse>

    /**
     * 리포트 업로드 요청입니다.
     */
    @POST("/api/v1/report/{type}/{id}")
    fun report(
            @Path("type") type: String,
            @Path("id") id: Int,
            @Query("report_reason_id") reasonId: Int): Observable<Unit>

    /**
     * 관리자 신고 업로드 요청입니다.
     */
    @POST("/api/v1/admin-report/{type}/{id}")
    fun adminReport(
            @Path("type") type: String,
            @Path("id") id: Int,
            @Query("report_reason_id") reasonId: Int): Observable<Unit>

    /**
     * 리포트 사유 정보 요청입니다.
     */
    @GET("/api/v1/report/{type}/reasons")
    fun getReportReasons(@Path("type") type: String): Observable<ReportReasonsResponse>

    /**
     * 글 공유를 위한 데이터를 요청합니다.
     */
    @GET("/api/v1/posts/{id}/share")
    fun getPostShare(@Path("id") id: Int): Observable<PostShareResponse>

    /**
     * 캐시스타그램 글 1개를 조회합니다.
     */
    @GET("/api/v1/posts/{id}")
    fun getPost(@Path("id") id: Int): Observable<Post>

    /**
     * Sits outside /api/v1 and takes no arguments.
     */
    @GET("/domains")
    fun getDomains(): Observable<DomainsResponse>

    @GET("/api/v1/categories")
    fun getCategories(): Observable<CategoriesResponse>

    /**
     * Lists one category's posts by slug, paged like the channel post list.
     */
    @GET("/api/v1/category/{slug}/posts")
    fun getCategoryPosts(@Path("slug") slug: String, @Query("page") page: Int = 1): Observable<PostsResponse>

    /**
     * Results typed Unit mean only success or an error reaches the subscriber.
     */
    @POST("/api/v1/posts/{id}/like")
    fun likePost(@Path("id") id: Int): Observable<Unit>

    /**
     * Same path as likePost; DELETE removes the like.
     */
    @DELETE("/api/v1/posts/{id}/like")
    fun unlikePost(@Path("id") id: Int): Observable<Unit>

    /**
     * Comment likes mirror post likes, keyed by comment id.
     */
    @POST("/api/v1/comments/{comment_id}/like")
    fun likeComment(@Path("comment_id") commentId: Int): Observable<Unit>

    @DELETE("/api/v1/comments/{comment_id}/like")
    fun unlikeComment(@Path("comment_id") commentId: Int): Observable<Unit>

    /**
     * Follow and unfollow share this path and differ only by method.
     */
    @POST("/api/v1/channel/{id}/follow")
    fun followChannel(@Path("id") channelId: Int): Observable<Unit>

    @DELETE("/api/v1/channel/{id}/follow")
    fun unfollowChannel(@Path("id") channelId: Int): Observable<Unit>

    /**
     * 팔로워 정보 목록입니다.
     */
    @GET("/api/v1/channel/{id}/follower/{keyword}")
    fun getFollowers(
            @Path("id") channelId: Int,
            @Path("keyword") keyword: String = "followers",
            @Query("page") page:Int = 1):Observable<Any>


    /**
     * keyword also defaults to "followers" here. The response is typed Any, so callers get
     * whatever the converter produces without a model class.
     */
    @GET("/api/v1/channel/{id}/following/{keyword}")
    fun getFollowings(
            @Path("id") channelId: Int,
            @Path("keyword") keyword: String = "followers",
            @Query("page") page:Int = 1):Observable<Any>

    /**
     * 첨부파일 투표 요청입니다.
     */
    @POST("/api/v1/attachments/{id}/vote")
    fun vote(@Path("id") id: Int): Observable<Unit>

    /**
     * 해당 글들의 투표 현황을 조회합니다.
     */
    @GET("/api/v1/posts/vote_infos")
    fun getVoteInfos(@Query("post_id") ids:String): Observable<VoteInfosResponse>

    /**
     * 글 노출 정보를 전송합니다.
     */
    @POST("/api/v1/posts/impression")
    fun sendImpressions(@Body impressionRequest: ImpressionRequest): Observable<Unit>

    @HTTP(method = "DELETE", path = "/api/v1//comments/{comment_id}", hasBody = true)
    fun deleteComment(@Path("comment_id") commentId: Int, @Body deleteRequest : DeleteCommentRequest): Observable<Unit>
}
