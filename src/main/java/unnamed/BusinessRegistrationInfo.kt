/*
 * Holds a title and a content string that Gson fills from the "title" and "content" JSON keys. The
 * setters are private, so other code can only read them, and equality, hashing and toString all
 * use both fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class BusinessRegistrationInfo {
    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("content")
    var content: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BusinessRegistrationInfo) return false

        if (title != other.title) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so an instance with both fields null has hash 0.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BusinessRegistrationInformation(title=$title, content=$content)"
    }


}
