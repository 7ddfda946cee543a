/*
 * Declares three GET endpoints with no arguments. Each returns a Call of the raw ResponseBody,
 * which is left unparsed for the caller to read.
 */
package com.quatavo.network.retrofit.service

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET

interface EventApiService {
    @GET("/event_board")
    fun getWebEventBoard(): Call<ResponseBody>

    @GET("/event_board_article")
    fun getWebEventBoardArticle(): Call<ResponseBody>

    @GET("/comm_board/images")
    fun getWebEventBoardAdImage(): Call<ResponseBody>
}
