/*
 * Holds the texts and flags of an ad's detail screen, filled by Gson from the keys in each
 * SerializedName and also marked for kotlinx serialization; a missing key leaves the default
 * below.
 */
package co.vellezo.offerwall.data

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Texts and switches of an ad's detail screen ("view_items"); Ad expands the macros of the texts.
 */
@Serializable
class ViewItemsInfo {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("subtitle")
    var subtitle: String? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("title_bar")
    var titleBar: String? = null

    @SerializedName("call_to_action")
    var callToAction: String? = null

    /**
     * Defaults to true, so a payload without this key keeps the call to action enabled.
     */
    @SerializedName("call_to_action_enabled")
    var callToActionEnabled: Boolean = true

    @SerializedName("event_notice")
    var eventNotice: String? = null

    @SerializedName("event_notice_image")
    var eventNoticeImage: String? = null

    @SerializedName("notice_detail")
    var noticeDetail: String? = null

    /**
     * Defaults to false when the key is missing.
     */
    @SerializedName("auto_participate")
    var isAutoParticipate: Boolean = false
}
