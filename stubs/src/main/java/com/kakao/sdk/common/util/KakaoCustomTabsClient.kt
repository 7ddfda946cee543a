// Stand-in for the Kakao SDK v2 (com.kakao.sdk:v2-common) KakaoCustomTabsClient: opens an address in a browser tab.
package com.kakao.sdk.common.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object KakaoCustomTabsClient {
    /** Opens the address in the default browser. */
    fun openWithDefault(context: Context, uri: Uri) {
        open(context, uri)
    }

    fun open(context: Context, uri: Uri) {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
