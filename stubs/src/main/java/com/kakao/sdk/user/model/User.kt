// Stand-in for the Kakao SDK v2 (com.kakao.sdk:v2-user) user model: only what the app reads.
package com.kakao.sdk.user.model

data class User(val id: Long? = null, val kakaoAccount: Account? = null)

data class Account(
    val email: String? = null,
    val isEmailValid: Boolean? = null,
    val isEmailVerified: Boolean? = null
)
