package unnamed

import com.google.gson.annotations.SerializedName

/** The cashstagram server's error body: its own error code and a message. */
class ErrorBody(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("message") val message: String
)

/** One error of an ErrorListBody. */
class ErrorDetail(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("message") val message: String
)

/** The cashstagram server's error body when it reports several errors. */
class ErrorListBody(@SerializedName("errors") val errors: List<ErrorDetail>? = null)
