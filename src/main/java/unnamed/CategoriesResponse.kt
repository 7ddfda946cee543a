package unnamed

import com.google.gson.annotations.SerializedName

/** Body of GET /api/v1/categories. */
class CategoriesResponse(@SerializedName("categories") val categories: List<Category> = emptyList())
