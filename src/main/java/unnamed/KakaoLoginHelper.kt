package unnamed

import android.content.Context
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.UserApiClient
import com.kakao.sdk.user.model.User

object KakaoLoginHelper {
    /**
     * 카카오톡이 실행 가능한 경우 -> 카카오톡으로 로그인 -> 실패하면 카카오계정으로 로그인
     * 카카오톡이 실행 가능하지 않은 경우에는 -> 바로 카카오 계정으로 로그인
     * @param context 로그인에 필요한 Context
     * @param callback 로그인이 성공하였을 경우 token, profile 을 받기 위한 callback function
     * @param useKakaoAccount true 이면 카카오톡 대신 카카오 계정으로 로그인
     */
    fun login(
            context: Context,
            callback: (token: OAuthToken, profile: User) -> Unit,
            useKakaoAccount: Boolean = !UserApiClient.instance.isKakaoTalkLoginAvailable(context)
    ) {
        // Shared by both login paths, so a KakaoTalk failure and an account failure go through the
        // same handling.
        val authCallback: (OAuthToken?, Throwable?) -> Unit = { token, error ->
            if (error != null) {
                /**
                 * 카카오톡 로그인이 실패한 경우에는 카카오계정으로 로그인한다.
                 */
                if (!useKakaoAccount) {
                    // Retries only after a KakaoTalk attempt. The retry passes true, so an
                    // account-login failure does not retry again and callback is never called.
                    login(context, callback, true)
                }
            } else if (token != null) {
                // The token alone is not passed on. callback fires only when the profile request
                // also returns a user without error.
                UserApiClient.instance.me { user, error ->
                    if (error == null && user != null) {
                        callback(token, user)
                    }
                }
            }
        }
        if (!useKakaoAccount) {
            UserApiClient.instance.loginWithKakaoTalk(context, callback = authCallback)
        } else {
            UserApiClient.instance.loginWithKakaoAccount(context, callback = authCallback)
        }
    }

    fun reset() {
    }

    fun unlink(onSuccess: (() -> Unit)? = null, onError: (() -> Unit)? = null) {
        UserApiClient.instance.unlink {
            if (it != null) {
                onError?.invoke()
                return@unlink
            }
            onSuccess?.invoke()
        }
    }
}
