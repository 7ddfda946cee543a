/*
 * Tab whose tag list maps from the JSON key tags; selected and viewUrl start as false and null.
 */
package co.vellezo.offerwall.data

import com.google.gson.annotations.SerializedName

class Tab(
    var name: String,
    var slug: String,
    @SerializedName("tags") var tagList: List<Tag>,
    var id: Int
) {
    var selected: Boolean = false
    var viewUrl: String? = null
}
