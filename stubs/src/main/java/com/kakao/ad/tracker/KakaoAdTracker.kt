// Stand-in for the Kakao Ad tracker (com.kakao.ad:tracker), which no registry here serves: it records nothing.
package com.kakao.ad.tracker

import android.content.Context

class KakaoAdTracker private constructor() {
    var isInitialized: Boolean = false
        private set

    fun init(context: Context, trackId: String) {
        isInitialized = true
    }

    /** Records nothing (no tracker here). */
    fun sendEvent(event: com.kakao.ad.common.json.Event) {
    }

    companion object {
        private val INSTANCE = KakaoAdTracker()

        @JvmStatic
        fun getInstance(): KakaoAdTracker = INSTANCE
    }
}
