package unnamed

/** One tracker of a Covi native ad: its event type (e.g. "atp", "ctp") and URL. */
data class NativeItemField(
    val key: String,
    val data: String
)
