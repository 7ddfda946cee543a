package unnamed

import com.google.gson.annotations.SerializedName

/** Body of GET /api/v1/report/{type}/reasons. */
class ReportReasonsResponse(@SerializedName("reasons") val reasons: List<ReportReason> = emptyList())
