/*
 * Holds a live-broadcast alert state and its popup texts as parsed by Gson, with value equality
 * over all four fields.
 */
package com.quatavo.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

class LiveAlarmStatus(
    @SerializedName("status") val status: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("popup_title") val popupTitle: String?,
    @SerializedName("popup_subtitle") val popupSubTitle: String?,
) {

    @Keep
    constructor() : this(
        status = false,
        message = "방송을 시작할 때 알려드릴까요?",
        popupTitle = null,
        popupSubTitle = null,
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveAlarmStatus) return false

        if (status != other.status) return false
        if (message != other.message) return false
        if (popupTitle != other.popupTitle) return false
        if (popupSubTitle != other.popupSubTitle) return false

        return true
    }

    /**
     * Hashes the same four fields as equals, folding a null title to 0.
     */
    override fun hashCode(): Int {
        var result = if (status) 1 else 0
        result = 31 * result + message.hashCode()
        result = 31 * result + (popupTitle?.hashCode() ?: 0)
        result = 31 * result + (popupSubTitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LiveAlarmStatus(status=$status, message=$message, popupTitle=$popupTitle, popupSubTitle=$popupSubTitle)"
    }
}
