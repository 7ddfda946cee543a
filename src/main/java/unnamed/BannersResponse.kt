package unnamed

import com.google.gson.annotations.SerializedName

/** Body of GET /api/v1/banners/{screen}: the cashstagram banners of one screen. */
class BannersResponse(@SerializedName("banners") val banners: List<Banner> = emptyList())
