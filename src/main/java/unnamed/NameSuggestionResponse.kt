package unnamed

import com.google.gson.annotations.SerializedName

/** Display names the server suggests (GET /api/auth/recommend_display_name). */
data class NameSuggestionResponse(
    @SerializedName("names") val names: ArrayList<String> = arrayListOf()
)
