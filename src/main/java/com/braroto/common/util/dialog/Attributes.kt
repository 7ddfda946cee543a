/*
 * Holds the settings for a dialog as a Parcelable data class: its button style, icon, title, body
 * and caption texts with their gravity, and the secondary and primary button labels.
 */
package com.braroto.common.util.dialog

import android.os.Parcelable
import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import unnamed.DialogStyle

/**
 * Each text has both a string resource id, which defaults to 0, and a literal string, which
 * defaults to null. Every gravity defaults to Gravity.CENTER.
 */
@Parcelize
data class Attributes(
    var buttonType: DialogStyle = DialogStyle.ONE,
    @DrawableRes var icon: Int = 0,
    @StringRes var titleTextRes: Int = 0,
    var titleText: String? = null,
    var titleTextGravity: Int = Gravity.CENTER,
    @StringRes var bodyTextRes: Int = 0,
    var bodyText: String? = null,
    var bodyTextGravity: Int = Gravity.CENTER,
    @StringRes var captionTextRes: Int = 0,
    var captionText: String? = null,
    var captionTextGravity: Int = Gravity.CENTER,
    @StringRes var secondaryButtonTextRes: Int = 0,
    var secondaryButtonText: String? = null,
    @StringRes var primaryButtonTextRes: Int = 0,
    var primaryButtonText: String? = null,
) : Parcelable {
  companion object {
    fun create(): Attributes = Attributes()
  }
}
