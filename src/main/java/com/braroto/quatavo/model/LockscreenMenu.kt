/*
 * Holds one lock-screen menu entry that Gson reads from snake_case JSON keys, with its tooltips
 * nested as LockscreenMenuToolTip objects. Equality, hashing and the string form all use the same
 * four properties.
 */
package com.braroto.quatavo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

class LockscreenMenu(
  @SerializedName("order")
  val order: Int,
  @SerializedName("icon_url")
  val iconUrl: String,
  @SerializedName("landing_url")
  val landingUrl: String,
  @SerializedName("tooltips")
  val tooltips: List<LockscreenMenuToolTip> = emptyList()
) {

  /**
   * Gson calls this no-argument constructor, so an entry with keys missing from the JSON keeps
   * order -1, empty strings and an empty tooltip list.
   */
  @Keep
  constructor(): this(-1, "", "")

  // region Override ------------------------------------------------------------------------------

  override fun equals(other: Any?): Boolean {

    if (this === other) return true
    if (other !is LockscreenMenu) return false

    if (order != other.order) return false
    if (iconUrl != other.iconUrl) return false
    if (landingUrl != other.landingUrl) return false
    if (tooltips != other.tooltips) return false

    return true
  }

  override fun hashCode(): Int {
    // Starts from order and folds in each later field with multiplier 31, over the same fields
    // equals compares.
    var result = order
    result = 31 * result + iconUrl.hashCode()
    result = 31 * result + landingUrl.hashCode()
    result = 31 * result + tooltips.hashCode()
    return result
  }

  override fun toString(): String {
    return "LockscreenMenu(order=$order, iconUrl=$iconUrl, landingUrl=$landingUrl, tooltips=$tooltips)"
  }

  // endregion
}
