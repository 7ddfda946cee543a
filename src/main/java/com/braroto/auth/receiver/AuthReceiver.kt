/*
 * Keeps the signed-in user in UserStore in step across apps that hold the "com.braroto.auth"
 * permission. broadcastSetUser sets the local initialized flag and, unless multi-account mode is
 * on, broadcasts email, nickname and refresh token. onReceive applies such a broadcast only when
 * this app's store is initialized and not in multi-account mode, and it keeps or resets the store
 * by comparing nicknames.
 */
package com.braroto.auth.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.braroto.auth.data.NBTUser
import unnamed.UserStore

class AuthReceiver : BroadcastReceiver() {

    companion object {
        fun broadcastSetUser(
            context: Context,
            email: String,
            nickname: String,
            refreshToken: String
        ) {
            with(UserStore) {
                // The flag is true only when all three values are non-empty; an empty refresh
                // token leaves it false, yet the broadcast below still goes out.
                isInitialized = email.isNotEmpty() && nickname.isNotEmpty() && refreshToken.isNotEmpty()

                // In multi-account mode nothing is broadcast, and only the flag above changes.
                if (allowMultiAccount) {
                    return
                }
            }

            val intent = Intent("com.braroto.auth.ACTION_SET_USER").apply {
                putExtra("extra_email", email)
                putExtra("extra_nickname", nickname)
                putExtra("extra_refresh_token", refreshToken)
                // Also reaches receivers in packages that are in the stopped state.
                addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            }
            // Only receivers holding the "com.braroto.auth" permission get this broadcast.
            context.sendBroadcast(intent, "com.braroto.auth")
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            "com.braroto.auth.ACTION_SET_USER" -> {
                if (!UserStore.isInitialized) {
                    return
                } else if (UserStore.allowMultiAccount) {
                    return
                }

                val nickname = intent.getStringExtra("extra_nickname")
                val email = intent.getStringExtra("extra_email")
                val refreshToken = intent.getStringExtra("extra_refresh_token")

                // A null nickname extra never equals a non-null stored nickname, so it takes the
                // reset path.
                if (UserStore.nickname != nickname) {
                    // 저장된 닉네임과 다르면 사용자 정보를 초기화
                    with(UserStore) {
                        setUser(NBTUser())
                        clear()
                        isInitialized = false
                    }
                } else {
                    // 전달받은 이메일과 토큰으로 갱신
                    UserStore.email = email ?: ""
                    UserStore.refreshToken = refreshToken ?: ""
                    UserStore.isInitialized = !email.isNullOrEmpty() && !nickname.isNullOrEmpty() && !refreshToken.isNullOrEmpty()
                }
            }
        }
    }
}
