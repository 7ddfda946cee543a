/*
 * Report reason filled by Gson from the JSON fields id and description. Two reasons are equal when
 * both fields match.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ReportReason : Serializable {

	@SerializedName("id")
	var reasonId: Int = 0
		/**
		 * With private setters, values reach these fields only through Gson's reflective writes.
		 */
		private set

	@SerializedName("description")
	var description: String? = null
		private set

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ReportReason) return false

		if (reasonId != other.reasonId) return false
		if (description != other.description) return false

		return true
	}

	override fun hashCode(): Int {
		var result = reasonId
		// On a nullable String, hashCode() gives 0 for null. So id 3 with no description hashes to
		// 31*3 = 93.
		result = 31 * result + description.hashCode()
		return result
	}

	override fun toString(): String {
		return "ReportReason(id=$reasonId, description=$description)"
	}

}
