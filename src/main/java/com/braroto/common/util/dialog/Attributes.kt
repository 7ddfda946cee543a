package com.braroto.common.util.dialog

import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import unnamed.DialogStyle

/** Parcelable as @Parcelize would write it (the build has no parcelize compiler plugin): every field in order. */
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
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(buttonType.name)
    dest.writeInt(icon)
    dest.writeInt(titleTextRes)
    dest.writeString(titleText)
    dest.writeInt(titleTextGravity)
    dest.writeInt(bodyTextRes)
    dest.writeString(bodyText)
    dest.writeInt(bodyTextGravity)
    dest.writeInt(captionTextRes)
    dest.writeString(captionText)
    dest.writeInt(captionTextGravity)
    dest.writeInt(secondaryButtonTextRes)
    dest.writeString(secondaryButtonText)
    dest.writeInt(primaryButtonTextRes)
    dest.writeString(primaryButtonText)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<Attributes> {
      override fun createFromParcel(p: Parcel) = Attributes(
        DialogStyle.valueOf(p.readString()!!), p.readInt(), p.readInt(), p.readString(), p.readInt(),
        p.readInt(), p.readString(), p.readInt(), p.readInt(), p.readString(), p.readInt(),
        p.readInt(), p.readString(), p.readInt(), p.readString()
      )

      override fun newArray(size: Int) = arrayOfNulls<Attributes>(size)
    }

    /**
     * Returns all defaults: style ONE, resource ids 0, texts null, centered gravity.
     */
    fun create(): Attributes = Attributes()
  }
}
