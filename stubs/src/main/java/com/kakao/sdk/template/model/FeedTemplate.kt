// Stand-in for the Kakao SDK v2 template model (com.kakao.sdk:v2-template), which no registry here serves.
package com.kakao.sdk.template.model

import org.json.JSONArray
import org.json.JSONObject

/** A feed message: content plus optional item content, social counts and buttons. */
data class FeedTemplate(
    val content: Content,
    val itemContent: Any? = null,
    val social: Any? = null,
    val buttons: List<Button>? = null
) {
    /** The template as the Kakao default-template JSON. */
    fun toJson(): JSONObject {
        fun link(l: Link) = JSONObject().put("web_url", l.webUrl).put("mobile_web_url", l.mobileWebUrl)
        val json = JSONObject().put("object_type", "feed")
            .put("content", JSONObject().put("title", content.title).put("description", content.description)
                .put("image_url", content.imageUrl).put("link", link(content.link)))
        buttons?.let { list ->
            json.put("buttons", JSONArray(list.map { JSONObject().put("title", it.title).put("link", link(it.link)) }))
        }
        return json
    }
}
