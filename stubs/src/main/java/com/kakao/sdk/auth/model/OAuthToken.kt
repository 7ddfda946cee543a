// Stand-in for the Kakao SDK v2 (com.kakao.sdk:v2-auth) token model: only what the app reads.
package com.kakao.sdk.auth.model

data class OAuthToken(val accessToken: String, val refreshToken: String = "")
