/*
 * Gson request body whose nullable provider name is serialized under the key "provider".
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class FindPasswordRequest(
  @SerializedName("provider")
  private val providerName: String?
)
