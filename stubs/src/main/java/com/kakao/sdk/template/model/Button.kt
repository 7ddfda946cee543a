// Stand-in for the Kakao SDK v2 template model (com.kakao.sdk:v2-template), which no registry here serves.
package com.kakao.sdk.template.model

/** A button of a message template. */
data class Button(val title: String, val link: Link)
