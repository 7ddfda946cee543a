/*
 * Holds the outcome of an SMS authentication as a Gson-mapped record: each field is read from the
 * snake_case JSON key in its annotation, and the class is Serializable so it can be passed along
 * whole.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.braroto.auth.data.NBTUser
import java.io.Serializable
import java.util.Date

/**
 * Only phoneNumberEnc is mutable and nullable; every other field is fixed at construction.
 */
data class SmsAuthInfo(
    @SerializedName("transaction_id")
    val transactionId: String,
    @SerializedName("payload")
    val payload: String,
    @SerializedName("phone_num_enc")
    var phoneNumberEnc: String?,
    @SerializedName("auth_info")
    val authInfo: String,
    @SerializedName("provider")
    val provider: NBTUser.Provider,
    @SerializedName("email")
    val email: String,
    @SerializedName("created_at")
    val createdAt: Date,
    @SerializedName("current_save")
    val currentSave: Int,
    @SerializedName("nickname")
    val nickname: String
) : Serializable
