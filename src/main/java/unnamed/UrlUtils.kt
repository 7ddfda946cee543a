package unnamed

import android.content.Context

/**
 * Links the app shares. The KakaoTalk invite link is this base followed by the URL-encoded
 * referral query (see MovesViewModel.shareKakao).
 */
object UrlUtils {
    @JvmStatic
    fun getKakaoBase(context: Context): String = ApiServer.DEFAULT.baseUrl + "/invite?link="
}
