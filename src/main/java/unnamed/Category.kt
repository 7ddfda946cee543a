/*
 * A Serializable category model that Gson reads from snake_case JSON keys. Equality and hashing
 * cover all five fields, and a preset "all" entry stands for the whole list.
 */
package unnamed

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Category(
    @SerializedName("slug")
    var slug: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("priority")
    var priority: Int,
    @SerializedName("is_home_enabled")
    var isHomeEnabled: Boolean,
    @SerializedName("is_upload_enabled")
    var isUploadEnabled: Boolean
): Serializable {
    companion object {
        /**
         * The shared preset: slug "new", priority 0, enabled for the home tab and for upload.
         */
        val all = Category("new", "전체", 0, true, true)
    }

    /**
     * Derived from slug alone, e.g. slug "new" gives "home_tab_new".
     */
    val homeTabKey
        get() = "home_tab_${slug}"

    /**
     * All fields are var, so changing one after the object is put in a hash-based collection
     * changes its hash and breaks lookup.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Category) return false

        if (slug != other.slug) return false
        if (name != other.name) return false
        if (priority != other.priority) return false
        if (isHomeEnabled != other.isHomeEnabled) return false
        if (isUploadEnabled != other.isUploadEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = slug.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + priority
        // Booleans count as 1 or 0, so objects that differ only in a flag usually get different
        // hashes.
        result = 31 * result + (if (isHomeEnabled) 1 else 0)
        result = 31 * result + (if (isUploadEnabled) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Category(slug=$slug, name=$name, priority=$priority, isHomeEnabled=$isHomeEnabled, isUploadEnabled=$isUploadEnabled)"
    }
}
