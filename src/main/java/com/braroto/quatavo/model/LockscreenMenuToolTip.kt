/*
 * Holds one tooltip's message, landing URL and colour strings as read by Gson, and turns the
 * colour strings into Android colour ints when they are first read. Equality and hashing use only
 * the four raw strings, not the derived ints.
 */
package com.braroto.quatavo.model

import androidx.annotation.ColorInt
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import android.graphics.Color

class LockscreenMenuToolTip(
  @SerializedName("message")
  val message: String,
  @SerializedName("landing_url")
  val landingUrl: String,
  @SerializedName("background_color")
  val backgroundColor: String,
  @SerializedName("text_color")
  val textColor: String) {

  @Keep
  constructor(): this("", "", "", "")

  @get:ColorInt
  val textColorInt: Int by lazy {
    Color.parseColor(if (textColor.isBlank()) "#ffffff" else textColor)
  }

  // Falls back to the default colour scheme when no background colour is given
  @get:ColorInt
  val backgroundColorInt: Int by lazy {
    Color.parseColor(if (backgroundColor.isBlank()) "#f84540" else backgroundColor)
  }

  // region Override ------------------------------------------------------------------------------

  override fun equals(other: Any?): Boolean {

    if (this === other) return true
    if (other !is LockscreenMenuToolTip) return false

    if (message != other.message) return false
    if (landingUrl != other.landingUrl) return false
    if (backgroundColor != other.backgroundColor) return false
    if (textColor != other.textColor) return false

    return true
  }

  /**
   * Combines the same four strings that equals compares, so equal tooltips always hash alike.
   */
  override fun hashCode(): Int {
    var result = message.hashCode()
    result = 31 * result + landingUrl.hashCode()
    result = 31 * result + backgroundColor.hashCode()
    result = 31 * result + textColor.hashCode()
    return result
  }

  override fun toString(): String {
    return "LockscreenMenuToolTip(message=$message, landingUrl=$landingUrl, backgroundColor=$backgroundColor, textColor=$textColor)"
  }

  // endregion
}
