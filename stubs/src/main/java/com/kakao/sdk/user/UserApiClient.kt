// Stand-in for the Kakao SDK v2 (com.kakao.sdk:v2-user) UserApiClient. There is no KakaoTalk app and no Kakao
// account server here: KakaoTalk login is never available, and the Kakao-account login signs in one local stand-in
// account (a fixed token, a verified e-mail) so that the app's Kakao sign-in path runs on to its own server.
package com.kakao.sdk.user

import android.content.Context
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.model.Account
import com.kakao.sdk.user.model.User

class UserApiClient {
    private var token: OAuthToken? = null

    fun isKakaoTalkLoginAvailable(context: Context): Boolean = false

    fun loginWithKakaoTalk(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) {
        callback(null, IllegalStateException("KakaoTalk is not installed"))
    }

    fun loginWithKakaoAccount(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) {
        val t = OAuthToken(STAND_IN_TOKEN)
        token = t
        callback(t, null)
    }

    fun me(callback: (user: User?, error: Throwable?) -> Unit) {
        if (token == null) callback(null, IllegalStateException("not logged in"))
        else callback(User(1L, Account(STAND_IN_EMAIL, isEmailValid = true, isEmailVerified = true)), null)
    }

    fun unlink(callback: (error: Throwable?) -> Unit) {
        token = null
        callback(null)
    }

    companion object {
        const val STAND_IN_TOKEN = "kakao-stand-in-token"
        const val STAND_IN_EMAIL = "kakao.user@example.com"
        val instance: UserApiClient by lazy { UserApiClient() }
    }
}
