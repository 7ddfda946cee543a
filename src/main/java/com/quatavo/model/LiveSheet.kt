/*
 * Describes one scheduled live broadcast as Gson reads it, with status codes mapped to nested
 * enums and the start time kept as text. Both time members build on parseLiveTime: dayPeriod takes
 * the hour of that Date and picks a DayPeriod, and getFormattedLiveTime renders a Korean-locale
 * string whose AM/PM marker is swapped for that period's label. Equality and hashing cover all
 * fourteen constructor fields but not the derived dayPeriod.
 */
package com.quatavo.model

import androidx.annotation.Keep

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.braroto.quatavo.util.GsonUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LiveSheet(
    @SerializedName("live_broadcast_id") val liveBroadcastId: Int,
    @SerializedName("episode_id") val episodeId: Long,
    @SerializedName("commerce_status") private val commerceStatus: CommerceStatus,
    @SerializedName("image_thumbnail") val imageThumbnail: String,
    @SerializedName("landing_url") val landingUrl: String,
    @SerializedName("live_infos") val liveInfos: String,
    @SerializedName("live_status") val liveStatus: LiveStatus,
    @SerializedName("live_time") private val liveTime: String,
    @SerializedName("media_type") val mediaType: MediaType2,
    @SerializedName("preview_source") val previewSource: String,
    @SerializedName("purchasable") @JsonAdapter(GsonUtils.BooleanAdapter::class) val purchasable: Boolean,
    @SerializedName("use_info") val useInfo: String,
    @SerializedName("live_status_label") val liveStatusLabel: String,
    @SerializedName("link_btn_label") val linkBtnLabel: String,
) {
    /**
     * No-arg constructor for Gson, so fields missing from the JSON keep these placeholders: -1
     * ids, UNKNOWN enums, empty strings and false.
     */
    @Keep
    constructor() : this(
        liveBroadcastId = -1,
        episodeId = -1,
        commerceStatus = CommerceStatus.UNKNOWN,
        imageThumbnail = "",
        landingUrl = "",
        liveInfos = "",
        liveStatus = LiveStatus.UNKNOWN,
        liveTime = "",
        mediaType = MediaType2.UNKNOWN,
        previewSource = "",
        purchasable = false,
        useInfo = "",
        liveStatusLabel = "",
        linkBtnLabel = "",
    )

    /**
     * Computed once, on first access. Formatting the parsed Date back to HH:mm:ss and taking the
     * text before the first colon gives the 24-hour hour, and parse and format share the default
     * time zone. Example: a live time ending 19:30:00 gives "19", then 19, then EVENING.
     */
    val dayPeriod: DayPeriod by lazy {
        val simpleDateFormat = SimpleDateFormat("HH:mm:ss")
        val time = simpleDateFormat.format(parseLiveTime())
        val split = time.split(":")[0]
        DayPeriod.forHour(split.toInt())
    }

    /**
     * liveTime must follow yyyy-MM-dd HH:mm:ss, or parse throws ParseException. Each call parses a
     * new Date.
     */
    fun parseLiveTime(): Date {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(liveTime)
    }

    /**
     * Formats month, day, weekday, AM/PM marker and 12-hour time, then replaces the marker 오전 or
     * 오후 with dayPeriod's label. Example: 19:30 prints with 오후, which becomes EVENING's label; at
     * 14:00 AFTERNOON's label is the same word, so the text stays unchanged.
     */
    fun getFormattedLiveTime(): String {
        var format = SimpleDateFormat("MMM dd일 EEE a hh:mm", Locale.KOREAN)
            .format(parseLiveTime())
        when {
            format.contains("오전") -> format = format.replace("오전", dayPeriod.label)
            format.contains("오후") -> format = format.replace("오후", dayPeriod.label)
        }
        return format
    }

    fun isOnAir(): Boolean = (liveStatus == LiveStatus.ON_AIR)


    /**
     * Gson maps JSON codes "0" to "2" onto these constants through SerializedName.
     */
    enum class MediaType2(private val type: Int) {
        @SerializedName("0")
        UNKNOWN(0),
        @SerializedName("1")
        VIDEO(1),
        @SerializedName("2")
        IMAGE(2),
        ;
    }

    enum class LiveStatus(val status: Int) {
        @SerializedName("0")
        UNKNOWN(0),

        @SerializedName("1")
        BEFORE_LIVE(1),

        @SerializedName("2")
        ON_AIR(2),

        @SerializedName("3")
        END_LIVE(3),
        ;
    }

    enum class CommerceStatus(private val status: Int) {
        @SerializedName("0")
        UNKNOWN(0),

        @SerializedName("1")
        READY_FOR_SALE(1),

        @SerializedName("2")
        ON_SALE(2),

        @SerializedName("3")
        END_OF_SALE(3),

        @SerializedName("4")
        SOLD_OUT(4),
        ;
    }


    /**
     * Hour ranges are inclusive and together cover 0 to 23 with no gaps: 7–11, 12–17, 18–23 and
     * 0–6.
     */
    enum class DayPeriod(val label: String, val startHour: Int, val endHour: Int) {
        MORNING("아침", 7, 11),
        AFTERNOON("오후", 12, 17),
        EVENING("저녁", 18, 23),
        DAYBREAK("새벽", 0, 6);

        companion object {
            /**
             * Checks the three daytime ranges in order and returns DAYBREAK for everything else,
             * so 0–6 and any hour outside 0–23, such as 24, give DAYBREAK.
             */
            fun forHour(hour: Int): DayPeriod {
                return when (hour) {
                    in MORNING.startHour..MORNING.endHour -> MORNING
                    in AFTERNOON.startHour..AFTERNOON.endHour -> AFTERNOON
                    in EVENING.startHour..EVENING.endHour -> EVENING
                    else -> DAYBREAK
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveSheet) return false

        if (liveBroadcastId != other.liveBroadcastId) return false
        if (episodeId != other.episodeId) return false
        if (commerceStatus != other.commerceStatus) return false
        if (imageThumbnail != other.imageThumbnail) return false
        if (landingUrl != other.landingUrl) return false
        if (liveInfos != other.liveInfos) return false
        if (liveStatus != other.liveStatus) return false
        if (liveTime != other.liveTime) return false
        if (mediaType != other.mediaType) return false
        if (previewSource != other.previewSource) return false
        if (purchasable != other.purchasable) return false
        if (useInfo != other.useInfo) return false
        if (liveStatusLabel != other.liveStatusLabel) return false
        if (linkBtnLabel != other.linkBtnLabel) return false

        return true
    }

    /**
     * Folds the same fields as equals with the multiply-by-31 step, counting purchasable as 1 or
     * 0, so equal sheets hash equally.
     */
    override fun hashCode(): Int {
        var result = liveBroadcastId
        result = 31 * result + episodeId.hashCode()
        result = 31 * result + commerceStatus.hashCode()
        result = 31 * result + imageThumbnail.hashCode()
        result = 31 * result + landingUrl.hashCode()
        result = 31 * result + liveInfos.hashCode()
        result = 31 * result + liveStatus.hashCode()
        result = 31 * result + liveTime.hashCode()
        result = 31 * result + mediaType.hashCode()
        result = 31 * result + previewSource.hashCode()
        result = 31 * result + (if (purchasable) 1 else 0)
        result = 31 * result + useInfo.hashCode()
        result = 31 * result + liveStatusLabel.hashCode()
        result = 31 * result + linkBtnLabel.hashCode()
        return result
    }

    override fun toString(): String {
        return "LiveSheet(liveBroadcastId=$liveBroadcastId, episodeId=$episodeId, commerceStatus=$commerceStatus, imageThumbnail=$imageThumbnail, landingUrl=$landingUrl, liveInfos=$liveInfos, liveStatus=$liveStatus, _liveTime=$liveTime, mediaType=$mediaType, previewSource=$previewSource, purchasable=$purchasable, useInfo=$useInfo, liveStatusLabel=$liveStatusLabel, linkBtnLabel=$linkBtnLabel)"
    }
}
