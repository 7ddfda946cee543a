package unnamed

/** The error a Covi native ad response carried instead of an ad. */
data class CoviNativeItemError(
    val code: String,
    val message: String
)
