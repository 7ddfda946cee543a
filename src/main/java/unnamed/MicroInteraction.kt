/*
 * Gson-mapped record whose frameType is parsed from the JSON strings "0", "1" and "2" into
 * FrameType entries.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class MicroInteraction (
        @SerializedName("id")
        val id: Int,

        @SerializedName("landing_url")
        val landingUrl: String,

        @SerializedName("lottie")
        val lottie: String,

        @SerializedName("frame_type")
        var frameType: FrameType
) {
    enum class FrameType(val type: Int, val days: Int) {
        @SerializedName("0")
        NONE(0,0),

        @SerializedName("1")
        DO_NOT_SHOWS(1, 7300),

        @SerializedName("2")
        DO_NOT_SHOW_SEVEN_DAYS(2, 7);

        companion object {
            /**
             * Linear search by type code that returns null when nothing matches, so fromType(3)
             * gives null.
             */
            fun fromType(type: Int) = FrameType.values().find { it.type == type }
        }
    }
}
