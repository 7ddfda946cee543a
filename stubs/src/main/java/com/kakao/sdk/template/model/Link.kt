// Stand-in for the Kakao SDK v2 template model (com.kakao.sdk:v2-template), which no registry here serves.
package com.kakao.sdk.template.model

/** Where a message or button leads on the web and on mobile web. */
data class Link(val webUrl: String? = null, val mobileWebUrl: String? = null)
