/*
 * Holds a scratch outcome read by Gson, with is_success decoded through GsonUtils.BooleanAdapter.
 * It derives a three-entry image list, fixed at first read. The list never starts with the fail
 * image, and it contains the fail image exactly once when the scratch failed.
 */
package com.quatavo.model

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.braroto.quatavo.util.GsonUtils
import java.io.Serializable

data class ScratchResult(@SerializedName("is_success")
                         @JsonAdapter(GsonUtils.BooleanAdapter::class)
                         val isSuccess: Boolean,
                         @SerializedName("success_image_path") val successImagePath: String,
                         @SerializedName("fail_image_path") val failImagePath: String): Serializable {

    @Keep
    constructor(): this(false, "", "")

    // on success the success image three times, otherwise the success image followed by a shuffled pair
    private val imagePathsLazy = lazy {
        return@lazy if (isSuccess) {
            listOf(successImagePath, successImagePath, successImagePath)
        } else {
            // The shuffle happens only once because the list is cached, so one object always
            // yields the same order, either [s, s, f] or [s, f, s].
            listOf(successImagePath) + listOf(successImagePath, failImagePath).shuffled()
        }
    }

    val imagePaths: List<String> by imagePathsLazy
}
