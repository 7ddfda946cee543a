/*
 * Carries a social sign-in result, an email and a sign-in flag plus an optional extra string and
 * provider, between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must keep the same field order, or reads shift onto the wrong values. Equality, hashing and
 * toString use only email and isSignIn.
 */
package com.braroto.auth.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SocialSignIn(
    @SerializedName("email")
    val email: String,
    @SerializedName("is_sign_in")
    val isSignIn: Boolean,
) : Parcelable {

    var extraInfo: String? = ""
    var provider: NBTUser.Provider = NBTUser.Provider.NOTHING

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        // A Parcel has no boolean write here, so the flag goes as 1 or 0.
        dest.writeInt(if (isSignIn) 1 else 0)
        dest.writeString(extraInfo)
        // Writes the enum name, such as "GOOGLE", not stringName, because the reader uses valueOf.
        dest.writeString(provider.name)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SocialSignIn) return false

        if (email != other.email) return false
        if (isSignIn != other.isSignIn) return false

        return true
    }

    override fun hashCode(): Int {
        var result = email.hashCode()
        result = 31 * result + if (isSignIn) 1 else 0
        return result
    }

    override fun toString(): String {
        return "SocialSignIn(email=$email, isSignIn=$isSignIn)"
    }


    /**
     * Reads back in write order. isSignIn is true only for 1. A null string or an unknown provider
     * name makes !! or valueOf throw.
     */
    constructor(source: Parcel) : this(source.readString()!!, 1 == source.readInt()) {
        extraInfo = source.readString()
        provider = NBTUser.Provider.valueOf(source.readString()!!)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SocialSignIn> {
            override fun createFromParcel(source: Parcel) = SocialSignIn(source)
            override fun newArray(size: Int): Array<SocialSignIn?> = arrayOfNulls(size)
        }
    }
}
