/*
 * Gson-mapped response holding a single flag read from the JSON field "usable".
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class DuplicatedResult(@SerializedName("usable") val usable: Boolean)
