// Stand-in for the Kakao SDK v2 template model (com.kakao.sdk:v2-template), which no registry here serves.
package com.kakao.sdk.template.model

/** The main content of a feed message, in the order the app builds it. */
data class Content(val title: String, val description: String? = null, val link: Link, val imageUrl: String? = null)
