/*
 * Holds one scratch display entry read by Gson. Its seconds-based time converts once into a Date,
 * e.g. time 0 gives the epoch.
 */
package com.quatavo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

data class ScratchDisplay(@SerializedName("name") val name: String,
                          @SerializedName("reward_item") val rewardItem: String,
                          @SerializedName("time") private val time: Long) {

    @Keep
    constructor(): this("", "", 0)

    // created once, on first access
    val date: Date by lazy { Date(time * 1000) } // millis from seconds
}
