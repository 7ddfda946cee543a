package unnamed

import com.google.gson.annotations.SerializedName

/** Body of GET /domains: the hosts the cashstagram client should use from now on. */
class DomainsResponse(
    @SerializedName("api_base_url") val apiBaseUrl: String,
    @SerializedName("upload_base_url") val uploadBaseUrl: String
)
