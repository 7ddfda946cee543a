// Stand-in for the Kakao SDK v2 (com.kakao.sdk:v2-common), which no registry here serves: only what the app calls.
package com.kakao.sdk.common

import android.content.Context

object KakaoSdk {
    /** The app key given at start; null before init. */
    var appKey: String? = null
        private set

    fun init(context: Context, appKey: String) {
        this.appKey = appKey
    }
}
