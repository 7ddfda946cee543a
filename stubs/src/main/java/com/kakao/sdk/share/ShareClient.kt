// Stand-in for the Kakao SDK v2 (com.kakao.sdk:v2-share) ShareClient. There is no KakaoTalk app here, so KakaoTalk
// sharing is never available and the app takes its web-sharer path (WebSharerClient).
package com.kakao.sdk.share

import android.content.Context
import com.kakao.sdk.share.model.SharingResult

class ShareClient {
    fun isKakaoTalkSharingAvailable(context: Context): Boolean = false

    /** Without KakaoTalk the share fails at once through the callback. */
    fun shareCustom(
        context: Context,
        templateId: Long,
        templateArgs: Map<String, String>? = null,
        serverCallbackArgs: Map<String, String>? = null,
        callback: (sharingResult: SharingResult?, error: Throwable?) -> Unit
    ) {
        callback(null, IllegalStateException("KakaoTalk not installed"))
    }

    /** Without KakaoTalk the share fails at once through the callback. */
    fun shareDefault(
        context: Context,
        defaultTemplate: com.kakao.sdk.template.model.FeedTemplate,
        serverCallbackArgs: Map<String, String>? = null,
        callback: (sharingResult: SharingResult?, error: Throwable?) -> Unit
    ) {
        callback(null, IllegalStateException("KakaoTalk not installed"))
    }

    companion object {
        @JvmStatic
        val instance: ShareClient by lazy { ShareClient() }
    }
}
