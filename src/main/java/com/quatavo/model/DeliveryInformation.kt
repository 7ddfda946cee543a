/*
 * Carries a delivery address plus receiver, invoice and order details, read from JSON by Gson
 * field names and passed between Android components as a Parcelable. The parcel constructor and
 * writeToParcel handle the same twelve values in one fixed order, and CREATOR is the hook the
 * platform uses to rebuild an instance. Equality, hashing and the text form use only address and
 * zipCode.
 */
package com.quatavo.model

import com.google.gson.annotations.SerializedName

class DeliveryInformation(
    @SerializedName("address") var address: String,
    @SerializedName("zip_code") var zipCode: String,
) : android.os.Parcelable {

    @SerializedName("jibunAddress")
    var jibunAddress: String? = null

    @SerializedName("roadAddress")
    var roadAddress: String? = null

    @SerializedName("phone_num")
    var phoneNum: String? = null

    @SerializedName("receiver_name")
    var receiverName: String? = ""

    @SerializedName("address_detail")
    var addressDetail: String? = ""

    @SerializedName("invoice_number")
    var invoiceNumber: String? = ""

    @SerializedName("order_no")
    var orderNo: String? = ""

    @SerializedName("delivery_company")
    var deliveryCompany: String? = ""

    @SerializedName("invoice_number_status")
    var invoiceNumberStatus: Boolean = false

    var confirmed: Boolean = false

    /**
     * Reads values in exactly the order writeToParcel writes them: the two required strings first,
     * then the eight optional strings, then the two flags. A null address or zipCode becomes an
     * empty string, while the optional fields stay null.
     */
    constructor(source: android.os.Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
    ) {
        jibunAddress = source.readString()
        roadAddress = source.readString()
        phoneNum = source.readString()
        receiverName = source.readString()
        addressDetail = source.readString()
        invoiceNumber = source.readString()
        orderNo = source.readString()
        deliveryCompany = source.readString()
        // Flags travel as ints: 1 reads back as true and any other value as false.
        invoiceNumberStatus = source.readInt() == 1
        confirmed = source.readInt() == 1
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(address)
        dest.writeString(zipCode)
        dest.writeString(jibunAddress)
        dest.writeString(roadAddress)
        dest.writeString(phoneNum)
        dest.writeString(receiverName)
        dest.writeString(addressDetail)
        dest.writeString(invoiceNumber)
        dest.writeString(orderNo)
        dest.writeString(deliveryCompany)
        dest.writeInt(if (invoiceNumberStatus) 1 else 0)
        dest.writeInt(if (confirmed) 1 else 0)
    }

    override fun describeContents() = 0

    /**
     * Two instances with the same address and zipCode are equal even if their receiver, invoice or
     * flag fields differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeliveryInformation) return false
        if (address != other.address) return false
        if (zipCode != other.zipCode) return false
        return true
    }

    override fun hashCode(): Int {
        var result = address.hashCode()
        result = 31 * result + zipCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeliveryInformation(address=$address, zipCode=$zipCode)"
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<DeliveryInformation> = object : android.os.Parcelable.Creator<DeliveryInformation> {
            override fun createFromParcel(source: android.os.Parcel): DeliveryInformation {
                return DeliveryInformation(source)
            }

            override fun newArray(size: Int): Array<DeliveryInformation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
