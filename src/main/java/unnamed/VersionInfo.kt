/*
 * Holds a version string and flags whether the whole string is three dot-separated digit groups,
 * such as 10.2.3.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class VersionInfo(
    @SerializedName("body")
    private val body: String?
) {
    var validVersion: String? = body
    var hasValidFormat = false

    init {
        hasValidFormat = null != body && body.matches("\\d+\\.\\d+\\.\\d+".toRegex())
    }
}
