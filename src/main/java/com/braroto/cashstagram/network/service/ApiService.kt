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
import unnamed.bs3
import unnamed.cc1
import unnamed.pv
import unnamed.ql1
import unnamed.r31
import unnamed.ta3
import unnamed.ua3
import unnamed.wk0
import unnamed.zc3
import unnamed.zg1

interface ApiService {
    /**
     * 캐시스타그램 채널 내 글 작성 요청입니다.
     */
    @ta3("/api/v1/posts")
    fun createPost(@pv post: CreatePostRequest): Observable<UploadResult>

    /**
     * 캐시스타그램 글 삭제 API 입니다.
     */
    @wk0("/api/v1/posts/{id}")
    fun deletePost(@zc3("id") id: Int): Observable<Unit>

    /**
     * Each {name} in a path pairs with an argument tagged with the same name, so renaming one side
     * alone breaks the pair. Callers that omit page get page 1.
     */
    @zg1("/api/v1/posts/{post_id}/comments")
    fun getComments(@zc3("post_id") postId: Int, @bs3("page") page: Int = 1): Observable<CommentsResponse>

    /**
     * 베스트 댓글 조회 요청입니다.
     */
    @zg1("/api/v1/posts/{post_id}/best-comments")
    fun getBestComments(@zc3("post_id") postId: Int): Observable<CommentsResponse>

    /**
     * 새 댓글 작성 요청입니다.
     */
    @cc1
    @ta3("/api/v1/posts/{post_id}/comments")
    fun createComment(
            @zc3("post_id") postId: Int,
            @r31("content") content: String,
            @r31("parent_id") parentId: Int?,
            @r31("donations") donations: Int?): Observable<Unit>

    /**
     * 채널 정보 요청입니다.
     */
    @zg1("/api/v1/channel/{id}")
    fun getChannelInfo(@zc3("id") id: String): Observable<Channel>

    /**
     * 해당 채널의 게시물 조회 요청입니다.
     */
    @zg1("/api/v1/channel/{id}/{post_slug}")
    fun getChannelPosts(@zc3("id") id: Int, @zc3("post_slug") postSlug: String, @bs3("page") page: Int = 1): Observable<PostsResponse>

    /**
     * 캐시스타그램 채널 이미지 업데이트 요청입니다.
     */
    @ua3("/api/v1/channel/me/{model_type}")
    fun updateChannelImage(@zc3("model_type") modelType: String, @pv attachment: Attachment): Observable<Channel>

    /**
     * This uses the same path as updateChannelImage, and only the annotation differs.
     */
    @wk0("/api/v1/channel/me/{model_type}")
    fun deleteChannelImage(@zc3("model_type") modelType: String): Observable<Channel>

    /**
     * 채널 정보 업데이트 요청입니다.
     */
    @ua3("/api/v1/channel/me")
    fun updateChannelInfo(@pv channelInfo: CreateChannelRequest): Observable<Channel>

    /**
     * 배너 정보를 요청합니다.
     */
    @zg1("/api/v1/banners/{screen}")
    fun getBanners(@zc3("screen") screen: String): Observable<BannersResponse>

    /**
     * 리포트 업로드 요청입니다.
     */
    @ta3("/api/v1/report/{type}/{id}")
    fun report(
            @zc3("type") type: String,
            @zc3("id") id: Int,
            @bs3("report_reason_id") reasonId: Int): Observable<Unit>

    /**
     * 관리자 신고 업로드 요청입니다.
     */
    @ta3("/api/v1/admin-report/{type}/{id}")
    fun adminReport(
            @zc3("type") type: String,
            @zc3("id") id: Int,
            @bs3("report_reason_id") reasonId: Int): Observable<Unit>

    /**
     * 리포트 사유 정보 요청입니다.
     */
    @zg1("/api/v1/report/{type}/reasons")
    fun getReportReasons(@zc3("type") type: String): Observable<ReportReasonsResponse>

    /**
     * 글 공유를 위한 데이터를 요청합니다.
     */
    @zg1("/api/v1/posts/{id}/share")
    fun getPostShare(@zc3("id") id: Int): Observable<PostShareResponse>

    /**
     * 캐시스타그램 글 1개를 조회합니다.
     */
    @zg1("/api/v1/posts/{id}")
    fun getPost(@zc3("id") id: Int): Observable<Post>

    /**
     * Unlike the other paths, this one has no /api/v1 prefix.
     */
    @zg1("/domains")
    fun getDomains(): Observable<DomainsResponse>

    @zg1("/api/v1/categories")
    fun getCategories(): Observable<CategoriesResponse>

    @zg1("/api/v1/category/{slug}/posts")
    fun getCategoryPosts(@zc3("slug") slug: String, @bs3("page") page: Int = 1): Observable<PostsResponse>

    /**
     * likePost and unlikePost share one path, so a change to it must be made in both.
     */
    @ta3("/api/v1/posts/{id}/like")
    fun likePost(@zc3("id") id: Int): Observable<Unit>

    @wk0("/api/v1/posts/{id}/like")
    fun unlikePost(@zc3("id") id: Int): Observable<Unit>

    @ta3("/api/v1/comments/{comment_id}/like")
    fun likeComment(@zc3("comment_id") commentId: Int): Observable<Unit>

    @wk0("/api/v1/comments/{comment_id}/like")
    fun unlikeComment(@zc3("comment_id") commentId: Int): Observable<Unit>

    @ta3("/api/v1/channel/{id}/follow")
    fun followChannel(@zc3("id") channelId: Int): Observable<Unit>

    @wk0("/api/v1/channel/{id}/follow")
    fun unfollowChannel(@zc3("id") channelId: Int): Observable<Unit>

    /**
     * 팔로워 정보 목록입니다.
     */
    @zg1("/api/v1/channel/{id}/follower/{keyword}")
    fun getFollowers(
            @zc3("id") channelId: Int,
            @zc3("keyword") keyword: String = "followers",
            @bs3("page") page:Int = 1):Observable<Any>


    /**
     * The keyword default here is "followers", the same as in getFollowers.
     */
    @zg1("/api/v1/channel/{id}/following/{keyword}")
    fun getFollowings(
            @zc3("id") channelId: Int,
            @zc3("keyword") keyword: String = "followers",
            @bs3("page") page:Int = 1):Observable<Any>

    /**
     * 첨부파일 투표 요청입니다.
     */
    @ta3("/api/v1/attachments/{id}/vote")
    fun vote(@zc3("id") id: Int): Observable<Unit>

    /**
     * 해당 글들의 투표 현황을 조회합니다.
     */
    @zg1("/api/v1/posts/vote_infos")
    fun getVoteInfos(@bs3("post_id") ids:String): Observable<VoteInfosResponse>

    /**
     * 글 노출 정보를 전송합니다.
     */
    @ta3("/api/v1/posts/impression")
    fun sendImpressions(@pv impressionRequest: ImpressionRequest): Observable<Unit>

    /**
     * method and hasBody are spelled out because this DELETE call carries a DeleteCommentRequest
     * body.
     */
    @ql1(method = "DELETE", path = "/api/v1//comments/{comment_id}", hasBody = true)
    fun deleteComment(@zc3("comment_id") commentId: Int, @pv deleteRequest : DeleteCommentRequest): Observable<Unit>
}
