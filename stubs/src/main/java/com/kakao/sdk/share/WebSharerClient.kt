// Stand-in for the Kakao SDK v2 (com.kakao.sdk:v2-share) WebSharerClient: builds the Kakao web sharer address.
package com.kakao.sdk.share

import android.net.Uri
import com.kakao.sdk.common.KakaoSdk
import org.json.JSONObject

class WebSharerClient {
    fun makeCustomUrl(
        templateId: Long,
        templateArgs: Map<String, String>? = null,
        serverCallbackArgs: Map<String, String>? = null
    ): Uri = Uri.Builder().scheme("https").authority("sharer.kakao.com").path("talk/friends/picker/easylink")
        .appendQueryParameter("app_key", KakaoSdk.appKey ?: "")
        .appendQueryParameter("template_id", templateId.toString())
        .appendQueryParameter("template_args", JSONObject(templateArgs ?: emptyMap<String, String>()).toString())
        .apply { serverCallbackArgs?.let { appendQueryParameter("lcba", JSONObject(it).toString()) } }
        .build()

    fun makeDefaultUrl(
        defaultTemplate: com.kakao.sdk.template.model.FeedTemplate,
        serverCallbackArgs: Map<String, String>? = null
    ): Uri = Uri.Builder().scheme("https").authority("sharer.kakao.com").path("talk/friends/picker/easylink")
        .appendQueryParameter("app_key", KakaoSdk.appKey ?: "")
        .appendQueryParameter("template_object", defaultTemplate.toJson().toString())
        .apply { serverCallbackArgs?.let { appendQueryParameter("lcba", JSONObject(it).toString()) } }
        .build()

    companion object {
        @JvmStatic
        val instance: WebSharerClient by lazy { WebSharerClient() }
    }
}
